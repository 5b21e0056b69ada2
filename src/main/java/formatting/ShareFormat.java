package formatting;

import app.grocery2.Share;

import kotlin.jvm.functions.Function1;

/** How the Sharing screen writes one share in its list: the name of the user who shares. */
public final class ShareFormat {
    public static final Function1<Share, CharSequence> TO_TEXT = share -> share.name;
}
