/*
 * Fragment that shows the loaded sharing entries as a single comma-separated line. onCreateView
 * inflates fragment_sharing. onViewCreated binds the current-shares text, makes the links in the
 * share paragraph tappable, runs loadSharingUsersJob into a holder and writes the result into the
 * text.
 */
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
        View currentSharesView = view.findViewById(R.id.current_shares);
        Intrinsics.checkNotNullExpressionValue(currentSharesView, "findViewById(...)");
        this.currentShares = (TextView) currentSharesView;
        View shareParagraphView = view.findViewById(R.id.share_paragraph);
        Intrinsics.checkNotNullExpressionValue(shareParagraphView, "findViewById(...)");
        TextView shareParagraph = (TextView) shareParagraphView;
        // LinkMovementMethod makes the links in the paragraph's text respond to taps.
        shareParagraph.setMovementMethod(LinkMovementMethod.getInstance());
        RecipeApi recipeApi = new RecipeApi(requireContext(), 7);
        // The job writes its result into this holder's element, which is then read as a
        // Collection.
        Ref.ObjectRef<Object> shares = new Ref.ObjectRef<>();
        KotlinDefaults.runBlocking((scope, continuation) -> LoadSerializableJobKt.loadSharingUsersJob(shares, recipeApi, continuation));
        // With no entries, the currentShares text is left as the layout set it. Otherwise each
        // entry is turned into text by ShareFormat.TO_TEXT, and the entries are joined with a
        // comma and a space, with no limit.
        if (!((Collection) shares.element).isEmpty()) {
            TextView currentShares = this.currentShares;
            if (currentShares == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentShares");
                throw null;
            }
            currentShares.setText(CollectionsKt.joinToString((Iterable) shares.element, ", ", "", "", -1, "...", ShareFormat.TO_TEXT));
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
