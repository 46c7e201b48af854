// Adapter: c_2 is a class merged from several libraries' classes under one name; u is
// lifecycle-runtime's LifecycleOwnerKt.getLifecycleScope, which it hands on to.
package com.bumptech.glide;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

public class c_2 {
    public static LifecycleCoroutineScope u(LifecycleOwner owner) { return LifecycleOwnerKt.getLifecycleScope(owner); }
}
