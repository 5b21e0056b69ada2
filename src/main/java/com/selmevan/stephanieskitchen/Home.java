/*
 * Static home screen that only inflates its layout, with no view setup after inflation.
 */
package com.selmevan.stephanieskitchen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class Home extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws a NullPointerException naming the parameter if inflater is null.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        
        return inflater.inflate(R.layout.fragment_home, container, false);
    }
}
