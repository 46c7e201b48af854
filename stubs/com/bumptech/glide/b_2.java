// Adapter: com.bumptech.glide.b_2 is Glide's com.bumptech.glide.Glide under the name the first commit
// calls it by; d is Glide.with, handing back the request manager under its own name, o_2.
package com.bumptech.glide;

import android.content.Context;

public final class b_2 {
    private b_2() {}

    public static o_2 d(Context context) { return new o_2(Glide.with(context)); }
}
