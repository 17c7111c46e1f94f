package com.dralanix.uniwebview;

import org.json.JSONException;
import org.json.JSONObject;

// Arguments of a web view event: its result code, the id of the call and its data, sent to Unity as JSON.
public final class g4 {
    public final int a;
    public final String b;
    public final String c;

    public g4(int resultCode, String id, String data) {
        this.a = resultCode;
        this.b = id;
        this.c = data;
    }

    @Override
    public final String toString() {
        try {
            return new JSONObject().put("resultCode", this.a).put("id", this.b).put("data", this.c).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
