/*
 * Puts callbacks for several screens behind a single Function1 and picks among them by kind.
 * invoke sends kinds 6 and 7 to onGroceryListDeleted, kind 11 to the image handling and every
 * other kind to removeItemAt. Each of these casts receiver, the target given to the constructor,
 * to the class for that kind. The metadata handed to super comes from three static lookups keyed
 * by the same kind, so a new kind needs matching cases in all of them and in the dispatch methods.
 */
package app.ui3;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Size;
import android.widget.ImageView;

import com.selmevan.stephanieskitchen.GroceryListEdit;
import com.selmevan.stephanieskitchen.GroceryListView;
import com.selmevan.stephanieskitchen.R;
import com.selmevan.stephanieskitchen.RecipeForm;
import app.grocery2.GroceryList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Base64;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.Navigation;

/**
 * One class stands in for several one-argument callbacks. Kind selects the target class, the name
 * and the signature handed to super, and which branch invoke runs.
 */
public final class CallbackBridge extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    /**
     * Fixed at construction. The known kinds are 0 to 12, and unlisted values fall to each
     * switch's default branch.
     */
    public final int kind;

    public CallbackBridge(int kind, Object target) {
        // Arity is 1, and the three static lookups run as arguments, so their results exist before
        // the base class is built.
        super(1, target, targetClass(kind), functionName(kind), functionSignature(kind), 0);
        this.kind = kind;
    }

    /**
     * Kinds 0 to 2 map to CalendarDateDialogFragment, 3 to 5 to GroceryListEdit, 6 to
     * GroceryListView, 7 to GroceryListAdapter and 8 to 12 to RecipeForm.
     */
    private static Class<?> targetClass(int kind) {
        switch (kind) {
            case 0: case 1: case 2:
                return CalendarDateDialogFragment.class;
            case 3: case 4: case 5:
                return GroceryListEdit.class;
            case 6:
                return GroceryListView.class;
            case 7:
                return GroceryListAdapter.class;
            case 8: case 9: case 10: case 11: case 12:
                return RecipeForm.class;
            default:
                return CalendarDateDialogFragment.class;
        }
    }

    /**
     * Must stay in step with functionSignature and with the dispatch in invoke for the same kind.
     */
    private static String functionName(int kind) {
        switch (kind) {
            case 6:
                return "afterDelete";
            case 7:
                return "afterDeleteGroceryList";
            case 3: case 4: case 5:
                return "removeItem";
            case 8: case 9: case 10: case 12:
                return "removeIngredient";
            case 11:
                return "imageUriCallback";
            case 0: case 1: case 2:
            default:
                return "itemRemoved";
        }
    }

    private static String functionSignature(int kind) {
        switch (kind) {
            case 6:
                return "afterDelete(Ldata/GroceryList;)V";
            case 7:
                return "afterDeleteGroceryList(Ldata/GroceryList;)V";
            case 3: case 4: case 5:
                return "removeItem(I)V";
            case 8: case 9: case 10: case 12:
                return "removeIngredient(I)V";
            case 11:
                return "imageUriCallback(Landroid/net/Uri;)V";
            case 0: case 1: case 2:
            default:
                return "itemRemoved(I)V";
        }
    }

    /**
     * The position is passed through unchanged, and any kind outside 0 to 5 takes the RecipeForm
     * branch.
     */
    public final void removeItemAt(int pos) {
        switch (kind) {
            case 0: case 1: case 2:
                CalendarDateDialogFragment.removeEntry((CalendarDateDialogFragment) receiver, pos);
                break;
            case 3: case 4: case 5:
                GroceryListEdit.removeItemAt((GroceryListEdit) receiver, pos);
                break;
            default:
                RecipeForm.removeIngredient((RecipeForm) receiver, pos);
                break;
        }
    }

    /**
     * Kind 6 leaves the screen showing the deleted list, while any other kind removes the list
     * from the adapter's rows.
     */
    public final void onGroceryListDeleted(GroceryList grocery) {
        switch (kind) {
            case 6: {
                Intrinsics.checkNotNullParameter(grocery, "p0");
                GroceryListView groceryListView = (GroceryListView) receiver;
                // The deleted list is only checked for null here and is otherwise unused before
                // navigating to the lists screen.
                Navigation.findNavController(groceryListView.requireActivity(), R.id.nav_host_fragment).navigate(R.id.GroceryListsFragment, null);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(grocery, "p0");
                GroceryListAdapter adapter = (GroceryListAdapter) receiver;
                // Keeps every row whose id differs, so all rows sharing the deleted id are
                // dropped. For example, ids 3, 5, 3 with id 3 deleted leave just 5.
                ArrayList<GroceryList> filtered = new ArrayList<>();
                for (Object element : adapter.items) {
                    if (((GroceryList) element).id != grocery.id) {
                        filtered.add((GroceryList) element);
                    }
                }
                // The items list is replaced rather than edited in place, and then the adapter is
                // told to redraw.
                adapter.items = new ArrayList<>(filtered);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 6:
            case 7:
                // The cast requires obj to be a GroceryList for these kinds.
                onGroceryListDeleted((GroceryList) obj);
                return unit;
            // Kind 11 shows the picked image, then stores a Base64 JPEG thumbnail of it in
            // recipeForm.imageUrl.
            case 11: {
                try {
                    Uri uri = (Uri) obj;
                    Intrinsics.checkNotNullParameter(uri, "p0");
                    RecipeForm recipeForm = (RecipeForm) receiver;
                    ImageView imageView = recipeForm.photo;
                    // If photo or context is still null, the callback fails with an
                    // uninitialized-property exception.
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("photo");
                        throw null;
                    }
                    imageView.setImageURI(uri);
                    Context context = recipeForm.context;
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    // A null descriptor from the resolver fails the check that follows.
                    ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                    Intrinsics.checkNotNull(descriptor);
                    Bitmap bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor());
                    // Closed before the check, so a file that is no image leaves no descriptor open.
                    descriptor.close();
                    Intrinsics.checkNotNullExpressionValue(bitmap, "decodeFileDescriptor(...)");
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Scale the longer side to 600 and keep the aspect ratio
                    float thumbWidth = 600.0F;
                    float thumbHeight;
                    // For a 4000 by 3000 image the width is larger, so the target is 600 by 450. A
                    // 1000 by 1000 square takes the else branch and becomes 600 by 600.
                    if (width > height) {
                        thumbHeight = (float) bitmap.getHeight() / bitmap.getWidth() * 600.0F;
                    } else {
                        thumbWidth = (float) bitmap.getWidth() / bitmap.getHeight() * 600.0F;
                        thumbHeight = 600.0F;
                    }
                    Context resolverContext = recipeForm.context;
                    if (resolverContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    ContentResolver contentResolver = resolverContext.getContentResolver();
                    // NaN arises when both sides are 0, because the else branch then computes 0 /
                    // 0 * 600.
                    if (Float.isNaN(thumbWidth)) {
                        throw new IllegalArgumentException("Cannot round NaN value.");
                    }
                    int roundedWidth = Math.round(thumbWidth);
                    if (Float.isNaN(thumbHeight)) {
                        throw new IllegalArgumentException("Cannot round NaN value.");
                    }
                    int roundedHeight = Math.round(thumbHeight);
                    // The full bitmap decoded above is used only for its size, and the stored
                    // image is this thumbnail from the resolver.
                    Bitmap thumbnail = contentResolver.loadThumbnail(uri, new Size(roundedWidth, roundedHeight), null);
                    Intrinsics.checkNotNullExpressionValue(thumbnail, "loadThumbnail(...)");
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Quality 100 is the highest JPEG setting, and the byte array holds the whole
                    // compressed image before encoding.
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    byte[] bytes = stream.toByteArray();
                    byte[] encoded = Base64.getEncoder().encode(bytes);
                    Intrinsics.checkNotNull(encoded);
                    Charset charset = kotlin.text.Charsets.UTF_8;
                    // Base64 output is ASCII, so reading it as UTF-8 gives the same characters.
                    recipeForm.imageUrl = new String(encoded, charset);
                    return unit;
                } catch (IOException e) {
                    // invoke declares no checked exceptions, so an IOException from opening or closing
                    // the descriptor escapes unchecked.
                    throw rethrow(e);
                }
            }
            case 0: case 1: case 2:
            case 3: case 4: case 5:
            case 8: case 9: case 10: case 12:
            default:
                // All other kinds expect obj to be a Number, and its int value is the position
                // passed on.
                removeItemAt(((Number) obj).intValue());
                return unit;
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception is thrown unchanged. The
        // RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
