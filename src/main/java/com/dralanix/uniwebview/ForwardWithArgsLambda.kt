package com.dralanix.uniwebview

// Forwards the captured values to the consumer, with a leading `true` flag.
class ForwardWithArgsLambda(val f: Boolean, val i: Int, val fl: Float, val s: String) : (ValueConsumer) -> Any? {
    override fun invoke(consumer: ValueConsumer): Any? {
        // Argument order is positional, so the fixed true always precedes f.
        return consumer.consume(true, f, i, fl, s)
    }
}
