/*
 * Shows OrderListViewModel's orders as white cards, each with the product name and the order id,
 * under a back icon. A network-error line appears above the list when loading failed. The screen
 * only reads the view model; loading the orders and setting loadFailed happen elsewhere. The
 * activity is taken from the composition, so the screen needs an OrderListActivity host. An empty
 * list leaves just the back icon and any error line.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calbedex.gzapp.OrderListActivity
import com.calbedex.gzapp.R

/** Holds the content OrderListActivity sets. */
class OrderListScreens {
    companion object {
        @JvmField
        val orderListContent: @Composable () -> Unit = { OrderListScreen() }
    }
}

/** The paid and completed orders that SuspendBlock 26 loads. */
@Composable
fun OrderListScreen() {
    // The cast throws ClassCastException if the screen is hosted by anything other than
    // OrderListActivity.
    val activity = LocalContext.current as OrderListActivity
    val viewModel = viewModel<OrderListViewModel>()
    Box(Modifier.fillMaxSize().background(Color(0xFFF5F6FA))) {
        Column(Modifier.fillMaxSize()) {
            Image(
                painterResource(R.drawable.icon_back), null,
                Modifier.padding(start = 28.dp, top = 60.dp, bottom = 6.dp).size(24.dp).clickable { activity.finish() }
            )
            // The error line doesn't replace the list; if loadFailed is true while orders are
            // present, both show.
            if (viewModel.loadFailed.value) {
                Text(stringResource(R.string.network_error), fontSize = 14.sp, color = Color(0xFF999999), modifier = Modifier.padding(28.dp))
            }
            Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp)) {
                // The orders are drawn in list order, top to bottom, inside a vertical scroll with
                // no paging.
                for (order in viewModel.orders.orders) {
                    Column(Modifier.padding(top = 10.dp).fillMaxWidth().background(Color.White).padding(16.dp)) {
                        // The product gets the larger dark text; the order id goes below it in
                        // smaller grey text.
                        Text(order.product, fontSize = 16.sp, color = Color(0xFF222222))
                        Text(order.orderId, fontSize = 12.sp, color = Color(0xFF999999), modifier = Modifier.padding(top = 4.dp))
                    }
                }
            }
        }
        SnackbarOverlays()
    }
}
