package app.ui3

import android.view.View
import app.recipes.RecipeApi
import com.google.gson.Gson
import io.socket.client.Socket
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import kotlin.jvm.internal.Ref

/**
 * A row's purchased box: toggles the item on the server, then tells the other clients on the
 * socket ("purchased" with the item id and its new state).
 */
class GroceryClickListener(
    private val socket: Socket,
    private val item: GroceryListViewItem,
    private val database: RecipeApi
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val purchased = Ref.BooleanRef()
        runBlocking { saveProduct(purchased, database, item) }
        socket.emit("purchased", JSONObject(Gson().toJson(PurchasePayload(item.itemId, purchased.element))))
    }
}
