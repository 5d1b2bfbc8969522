/*
 * Gson type token for List<Zhiniubi>, keeping the generic element type that a plain Class cannot
 * carry.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.reflect.TypeToken;
import com.zalnevel.android.stuapp.vo.Zhiniubi;

import java.util.List;

class CreditDetailListTypeToken extends TypeToken<List<Zhiniubi>> {
    final ApiClient outer;
    CreditDetailListTypeToken(ApiClient outer) {
        this.outer = outer;
    }
}
