package com.dralanix.uniwebview;

import org.json.JSONException;
import org.json.JSONObject;

// Arguments of a web view event: its result code, the id of the call and its data, sent to Unity as JSON.
public final class g4 {
    public final int resultCode;
    public final String id;
    public final String data;

    public g4(int resultCode, String id, String data) {
        this.resultCode = resultCode;
        this.id = id;
        this.data = data;
    }

    @Override
    public final String toString() {
        // org.json's put removes the key when given null, so a null id or data is left out of the
        // JSON. The JSONException is checked, so it is rethrown unchecked.
        try {
            return new JSONObject().put("resultCode", this.resultCode).put("id", this.id).put("data", this.data).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
