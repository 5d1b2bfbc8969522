/*
 * Gson type token for List<MyClass>, used by ClassApi.getMyClasses.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.reflect.TypeToken;
import com.zalnevel.android.stuapp.vo.MyClass;

import java.util.List;

class MyClassListType extends TypeToken<List<MyClass>> {
    final ClassApi outer;
    MyClassListType(ClassApi outer) {
        this.outer = outer;
    }
}
