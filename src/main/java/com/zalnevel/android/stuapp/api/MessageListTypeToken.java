/*
 * Gson type token for List<Message>, keeping the element type that erasure would drop at runtime.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.reflect.TypeToken;
import com.zalnevel.android.stuapp.vo.Message;

import java.util.List;

class MessageListTypeToken extends TypeToken<List<Message>> {
    final ApiClient outer;
    MessageListTypeToken(ApiClient outer) {
        this.outer = outer;
    }
}
