package com.selmevan.stephanieskitchen;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.recipes.RecipeApi;
import app.ui3.LoadSerializableJobKt;

import formatting.ShareFormat;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref;
import app.runtime.KotlinDefaults;

public final class Sharing extends Fragment {
    public TextView currentShares;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.current_shares);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.currentShares = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.share_paragraph);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        TextView textView = (TextView) findViewById2;
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        RecipeApi recipeApi = new RecipeApi(requireContext(), 7);
        Ref.ObjectRef<Object> shares = new Ref.ObjectRef<>();
        KotlinDefaults.runBlocking((scope, continuation) -> LoadSerializableJobKt.loadSerializableJob(shares, recipeApi, continuation));
        if (!((Collection) shares.element).isEmpty()) {
            TextView textView2 = this.currentShares;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentShares");
                throw null;
            }
            textView2.setText(CollectionsKt.joinToString((Iterable) shares.element, ", ", "", "", -1, "...", ShareFormat.TO_TEXT));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_sharing, container, false);
    }
}
