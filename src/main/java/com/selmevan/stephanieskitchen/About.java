/*
 * Shows the fragment_about layout and nothing more; onCreate only calls the superclass.
 */
package com.selmevan.stephanieskitchen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class About extends Fragment {
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// false for attachToRoot: the fragment manager adds the returned view to the container
		// itself, and attaching it here as well would fail.
		View view = inflater.inflate(R.layout.fragment_about, container, false);
		return view;
	}

}
