package de.solvaren.solvaren.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

import fe.j_2;
import fe.s_2;

import s5.f_2;

public final class SolvaRenAppGlideModule extends d6.a_2 {

    private static final Companion companion = new Companion((j_2) null);

    private static final class Companion {
        private Companion() {
        }

        public Companion(j_2 marker) {
            this();
        }
    }

    @Override
    public void b(Context context, GlideBuilder builder) {
        s_2.h(context, "context");
        s_2.h(builder, "builder");
        // 50 MiB disk cache
        builder.b(new f_2(context, 52428800L));
        builder.c(6);
    }
}
