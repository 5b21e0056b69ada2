package com.selmevan.stephanieskitchen;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.recipes.RecipeApi;
import app.ui3.LoadSerializableJob;

import formatting.ShareFormat;

import java.util.Collection;

import l3.l_2;

import o3.f_2;

import w3.o_2;

public final class Sharing extends Fragment {
    public TextView currentShares;

    @Override
    public final void A(View view) {
        f_2.i("view", view);
        View findViewById = view.findViewById(R.id.current_shares);
        f_2.h("findViewById(...)", findViewById);
        this.currentShares = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.share_paragraph);
        f_2.h("findViewById(...)", findViewById2);
        TextView textView = (TextView) findViewById2;
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        RecipeApi recipeApi = new RecipeApi(E(), 7);
        o_2 shares = new o_2();
        f_2.q0(new LoadSerializableJob(shares, recipeApi, null));
        if (!((Collection) shares.h).isEmpty()) {
            TextView textView2 = this.currentShares;
            if (textView2 == null) {
                f_2.w0("currentShares");
                throw null;
            }
            textView2.setText(l_2.w0((Iterable) shares.h, ", ", null, null, ShareFormat.TO_TEXT, 30));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View r(LayoutInflater inflater, ViewGroup container) {
        f_2.i("inflater", inflater);
        return inflater.inflate(R.layout.fragment_sharing, container, false);
    }
}
