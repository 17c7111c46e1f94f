package com.dralanix.uniwebview

// Takes the values that ForwardWithArgsLambda forwards.
interface ValueConsumer {
    fun consume(flag: Boolean, f: Boolean, i: Int, fl: Float, s: String): Any?
}
