/*
 * Shows a promotional subscription offer with a countdown timer. On first creation it registers as
 * a listener on the shared BillingHelper, queries owned purchases and product details, and starts
 * a countdown coroutine on the main dispatcher. Most billing events only log. Finished product
 * details fill the price texts from the premium product's 50off offer, and an acknowledged
 * purchase in state 1 marks the user premium, hides the host's ad container and dismisses. Pause
 * cancels the countdown and resume restarts it from remainingMillis; destroying the view
 * unregisters the listener and drops the binding.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanbelor.interior.R
import com.lanbelor.interior.LanbeLorApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Intrinsics

class PromotionDialogFragment : BaseDialogFragment(), BillingListener {
    /**
     * Assigned only in onViewCreated when there is no saved state.
     */
    private lateinit var billing: BillingHelper
    /**
     * Index of the 50off offer in the subscription offer list, or -1 until one is found.
     */
    private var selectedIndex = -1
    /**
     * Non-null from onCreateView until onDestroyView; the event handler and the countdown
     * dereference it with !!.
     */
    private var binding: PromotionDialogBinding? = null
    private var job: Job? = null
    /**
     * Time left on the countdown, written by runCountdown and read by onResume to restart from
     * where a cancelled job stopped.
     */
    private var remainingMillis: Long = 0L
    private var host: FeedbackActionListener? = null

    /**
     * With the offset the timer starts at 3,585,000 ms, so the first tick shows 3585 s as 59:45.
     */
    private val countdownMillis = 59 * 60 * 1000L
    private val offsetMillis = 45_000L

    override fun onBillingEvent(kind: BillingEvent, message: String) {
        when (kind) {
            BillingEvent.BILLING_CONNECTED -> {
                Log.d(TAG, "connection_success")
            }
            BillingEvent.BILLING_CONNECTION_FAILED -> {
                Log.d(TAG, "connection_failed")
            }
            BillingEvent.BILLING_DISCONNECTED -> {
                Log.d(TAG, "connection_disconnect")
            }
            BillingEvent.QUERY_PRODUCT_DETAILS_COMPLETE -> {
                Log.d(TAG, "query_complete")
                val product = billing.findProductDetails("premium")
                // An empty offer list returns from the whole handler, because let is inlined.
                product?.subscriptionOfferDetails?.let { items ->
                    if (items.isEmpty()) return
                    for (i in items.indices) {
                        if (items[i].offerId == "50off") {
                            selectedIndex = i
                            // The first phase is shown as the discounted price and the second as
                            // the regular one, so at least two phases are needed or the indexing
                            // throws.
                            val phases = items[i].pricingPhases.pricingPhaseList
                            binding!!.apply {
                                actualPriceTv.text = phases[1].formattedPrice
                                discountedPriceTv.text =
                                    (phases[0].formattedPrice + resources.getString(R.string.discount_for_first_year))
                                afterDiscountPriceTv.text =
                                    resources.getString(R.string.price_then) + " " + phases[1].formattedPrice
                            }
                            // Only the first offer with this id is used.
                            return
                        }
                    }
                }
            }
            BillingEvent.QUERY_PRODUCT_DETAILS_FAILED -> {
                Log.d(TAG, "query_failed")
            }
            BillingEvent.QUERY_OWNED_PURCHASES_COMPLETE -> {
                Log.d(TAG, "purchase_query_complete")
            }
            BillingEvent.QUERY_OWNED_PURCHASES_FAILED -> {
                Log.d(TAG, "own-purchase-failed")
            }
            BillingEvent.PURCHASE_COMPLETE -> {
                Log.d(TAG, "complete")
            }
            BillingEvent.PURCHASE_FAILED -> {
                Log.d(TAG, "failed$message")
            }
            BillingEvent.PURCHASE_CANCELLED -> {
                Log.d(TAG, "cancelled")
            }
            BillingEvent.PURCHASE_ACKNOWLEDGE_SUCCESS -> {
                // The message carries the purchase JSON, which Gson maps onto Purchase.
                val purchase = Gson().fromJson(message, TypeToken.get(Purchase::class.java))
                // Only a purchase in state 1 unlocks premium and closes the dialog; the log line
                // below runs in every case.
                if (purchase.purchaseState == 1) {
                    LanbeLorApp.instance
                    val premiumState = PreferenceStore.getInstance()
                    requireActivity()
                    premiumState.setPremium(true)
                    host?.let { listener ->
                        listener.activity.binding.adContainer.removeAllViews()
                        listener.activity.binding.adContainer.visibility = View.GONE
                    }
                    dismiss()
                }
                Log.d(TAG, "ack-succeeded")
            }
            BillingEvent.PURCHASE_ACKNOWLEDGE_FAILED -> {
                Log.d(TAG, "ack-failed")
            }
            BillingEvent.CONSUME_PURCHASE_SUCCESS -> {
                Log.d(TAG, "consume-purchase-success")
            }
            BillingEvent.CONSUME_PURCHASE_FAILED -> {
                Log.d(TAG, "consume-purchase-failed")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Each required view is looked up by id so that a missing one can be named in the error
        // below.
        val root = inflater.inflate(R.layout.fragment_promotion_dialog, container, false)

        val actualPriceTv = root.findViewById<TextView>(R.id.actualPriceTv)
        val afterDiscountPriceTv = root.findViewById<TextView>(R.id.afterDiscountPriceTv)
        val bannerIv = root.findViewById<ImageView>(R.id.bannerIv)
        val closeImg = root.findViewById<ImageView>(R.id.closeImg)
        val discountTv = root.findViewById<TextView>(R.id.discountTv)
        val discountedPriceTv = root.findViewById<TextView>(R.id.discountedPriceTv)
        val dotIv = root.findViewById<ImageView>(R.id.dotIv)
        val limitedTv = root.findViewById<TextView>(R.id.limitedTv)
        val lineSeparator = root.findViewById<View>(R.id.lineSeparator)
        val priceLayout = root.findViewById<ConstraintLayout>(R.id.priceLayout)
        val privacyTv = root.findViewById<TextView>(R.id.privacyTv)
        val reviewCard = root.findViewById<CardView>(R.id.reviewCard)
        val startPlanBtn = root.findViewById<AppCompatButton>(R.id.startPlanBtn)
        val tagLineTv = root.findViewById<TextView>(R.id.tagLineTv)
        val timerMinutesValue = root.findViewById<TextView>(R.id.timerMinutesValue)
        val timerSecondsValue = root.findViewById<TextView>(R.id.timerSecondsValue)
        val unlockFeatureTv = root.findViewById<TextView>(R.id.unlockFeatureTv)

        // The first required view that is absent, or 0 when all are present.
        val missingId = when {
            actualPriceTv == null -> R.id.actualPriceTv
            afterDiscountPriceTv == null -> R.id.afterDiscountPriceTv
            bannerIv == null -> R.id.bannerIv
            closeImg == null -> R.id.closeImg
            discountTv == null -> R.id.discountTv
            discountedPriceTv == null -> R.id.discountedPriceTv
            dotIv == null -> R.id.dotIv
            limitedTv == null -> R.id.limitedTv
            lineSeparator == null -> R.id.lineSeparator
            priceLayout == null -> R.id.priceLayout
            privacyTv == null -> R.id.privacyTv
            reviewCard == null -> R.id.reviewCard
            startPlanBtn == null -> R.id.startPlanBtn
            tagLineTv == null -> R.id.tagLineTv
            timerMinutesValue == null -> R.id.timerMinutesValue
            timerSecondsValue == null -> R.id.timerSecondsValue
            unlockFeatureTv == null -> R.id.unlockFeatureTv
            else -> 0
        }

        if (missingId == 0) {
            // The layout root must be a FrameLayout, or this cast throws ClassCastException; it
            // fills two binding slots.
            val rootLayout = root as FrameLayout
            binding = PromotionDialogBinding(
                rootLayout,
                actualPriceTv,
                afterDiscountPriceTv,
                closeImg,
                discountedPriceTv,
                lineSeparator,
                rootLayout,
                startPlanBtn,
                timerMinutesValue,
                timerSecondsValue
            )
            return rootLayout
        }

        // Throws a NullPointerException naming the first missing id, so the null return below is
        // not reached.
        Intrinsics.throwJavaNpe("Missing required view with ID: " + root.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is normally already cancelled by onPause; cancelling again has no effect.
        job?.cancel()
        Log.d(TAG, "job-cancel")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (billing.listeners as ArrayList<*>).remove(this)
        Log.d(TAG, "end-connection-from-dialog")
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun onPause() {
        super.onPause()
        // Cancelling during the delay leaves remainingMillis undecremented, so onResume restarts
        // on the second not yet counted. For example, 3,000,000 ms left resumes and next shows
        // 50:00.
        job?.cancel()
    }

    override fun onResume() {
        super.onResume()
        val currentJob = job
        // On the first resume the job from onViewCreated is still active, so no second countdown
        // starts; a finished countdown leaves 0 and is not restarted.
        if ((currentJob == null || !currentJob.isActive) && remainingMillis > 0) {
            val millis = remainingMillis
            job = CoroutineScope(Dispatchers.Main).launch { runCountdown(millis) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored dialog is dismissed instead of being set up again, so billing and the timer
        // start only on a fresh creation.
        if (savedInstanceState == null) {
            val registry = AdsInitializer.Companion
            val activity = requireActivity()
            billing = registry.getInstance(activity).billingHelper as BillingHelper
            billing.addListener(this)
            billing.queryOwnedPurchases()
            // The helper is shared with the screens that made it, so its products were queried
            // before this dialog listened: ask again for the offer's prices.
            billing.queryProductDetails()
            val millis = countdownMillis + offsetMillis
            job = CoroutineScope(Dispatchers.Main).launch { runCountdown(millis) }
            binding!!.apply {
                closeImg.setOnClickListener { onCloseClicked() }
                startPlanBtn.setOnClickListener { onStartPlanClicked() }
            }
        } else {
            dismiss()
        }
    }

    // Ticks the remaining time down once per second, refreshing the timer on the main thread.
    private suspend fun runCountdown(millis: Long) {
        // onResume passes remainingMillis itself, so this only changes the value on the first
        // start.
        remainingMillis = millis
        while (remainingMillis > 0L) {
            delay(1000L)
            // Read on every tick; onPause cancels the job before onDestroyView clears the binding.
            val current = binding!!
            withContext(Dispatchers.Main) {
                // The current value is shown before it is decremented; for example 125,000 ms
                // shows 02:05 and leaves 124,000.
                val totalSeconds = remainingMillis / 1000L
                current.timerMinutesValue.text = (totalSeconds / 60L).toString().padStart(2, '0')
                current.timerSecondsValue.text = (totalSeconds % 60L).toString().padStart(2, '0')
            }
            remainingMillis -= 1000L
        }
        // After the last second shows 00:01 the loop ends and the display is set to zero.
        val current = binding!!
        withContext(Dispatchers.Main) {
            current.timerMinutesValue.text = "00"
            current.timerSecondsValue.text = "00"
        }
    }

    private fun onCloseClicked() {
        dismiss()
    }

    /**
     * Behaves like the close button: the dialog is dismissed.
     */
    private fun onStartPlanClicked() {
        dismiss()
    }

    companion object {
        private const val TAG = "PromotionDialogFragment"
    }
}
