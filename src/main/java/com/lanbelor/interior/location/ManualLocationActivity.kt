/*
 * Lets the user keep a list of saved places, add to it by a debounced text search, and add a place
 * from a single location fix. Search results come from the view model and are shown in one list;
 * picking a result or getting a fix adds the place through the view model. The view model's
 * locations LiveData feeds the saved-places adapter and decides whether the locate card is shown.
 * Each new non-empty list also starts per-place detail lookups, whose temperatures are written
 * back into the list held in preferences. The locate path runs permission check, dialog or system
 * request, a settings check, and then a one-update location request, and a return from app
 * settings restarts it in onResume.
 */
package com.lanbelor.interior.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.FusedLocationStandIn as LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.lanbelor.interior.R
import com.lanbelor.interior.LanbeLorApp
import com.lanbelor.interior.databinding.ActivityManualLocationBinding
import com.lanbelor.interior.model.Feature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppUtils
import unnamed.CurrentLocationCallback
import com.bumptech.glide.Glide
import com.google.gson.Gson
import unnamed.InsetsHelper
import unnamed.LocationTouchCallback
import unnamed.PermissionDialogFragment
import unnamed.SavedLocation
import unnamed.SavedLocationAdapter
import unnamed.SearchResultAdapter
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.PreferenceStore
import unnamed.localizedLocation

/**
 * binding, fusedLocationClient and settingsClient are assigned in onCreate, so every method that
 * uses them needs onCreate to have run; locationRequest is assigned only in checkLocationSettings,
 * which must run before startLocationUpdates.
 */
class ManualLocationActivity : AppCompatActivity() {

    private val dispatcher = Dispatchers.IO

    /**
     * Created on first access; ViewModelProvider scopes it to this activity, so the same instance
     * is returned across configuration changes.
     */
    val viewModel: LocationViewModel by lazy {
        ViewModelProvider(this)[LocationViewModel::class.java]
    }
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Starts as a no-op so the first removeCallbacks in the text watcher has something to remove;
     * each text change replaces it with that change's delayed search.
     */
    private var pendingRunnable: Runnable = Runnable { }

    /**
     * Only the locate card's visibility is recomputed here; a null LiveData value counts as an
     * empty list, which shows the card.
     */
    fun refreshList() {
        val list = viewModel.locations.value ?: emptyList()
        updateGpsVisibility(list)
    }

    val locationAdapter: SavedLocationAdapter by lazy { SavedLocationAdapter() }

    /** The list last stored with the looked-up temperatures. */
    private var enrichedList: List<SavedLocation>? = null

    /**
     * The result is ignored, so coming back from app settings always sets the flag, whether or not
     * the permission was changed there.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        pendingLocateOnResume = true
    }

    private lateinit var binding: ActivityManualLocationBinding
    private lateinit var resultsAdapter: SearchResultAdapter
    private lateinit var locationRequest: LocationRequest
    private lateinit var settingsClient: SettingsClient
    var userToken: String = ""

    /** Checked in onResume to restart the location permission flow. */
    private var pendingLocateOnResume = false

    /**
     * Restores the saved-places panel; the locate card hidden by showAutoComplete comes back only
     * through refreshList's GPS check.
     */
    fun showLocationList() {
        binding.autoCompleteRv.visibility = View.GONE
        binding.locationRv.visibility = View.VISIBLE
        binding.editIv.visibility = View.VISIBLE
        refreshList()
    }

    fun showAutoComplete() {
        binding.autoCompleteRv.visibility = View.VISIBLE
        binding.locationRv.visibility = View.GONE
        binding.editIv.visibility = View.GONE
        binding.locateNowCv.visibility = View.GONE
    }

    /**
     * Removes any active location request first. The search runs in lifecycleScope, so its results
     * are dropped if the activity is destroyed before the call returns.
     */
    fun searchLocation(text: String) {
        stopLocationUpdates()
        binding.progressBar.visibility = View.VISIBLE
        val key = getString(R.string.mapbox_token)
        lifecycleScope.launch {
            val results = viewModel.searchPlaces(text, key)
            binding.progressBar.visibility = View.GONE
            resultsAdapter.submitList(results)
            showAutoComplete()
        }
    }

    /**
     * A searched place is rejected when it lies within 0.0001 degrees of a saved place in both
     * latitude and longitude. For example, 53.90001 against a saved 53.90005 differs by 0.00004
     * and counts as already added. A null list never matches, and live fixes skip the check.
     */
    fun addLocation(feature: Feature, liveLocation: Boolean) {
        val c = feature.properties.coordinates
        if (!liveLocation) {
            val isAlreadyAdded = viewModel.locations.value?.any {
                Math.abs(it.latitude - c.latitude) < 0.0001 && Math.abs(it.longitude - c.longitude) < 0.0001
            } ?: false

            if (isAlreadyAdded) {
                Toast.makeText(this, "Location already added", Toast.LENGTH_SHORT).show()
                return
            }
        }
        // The item spinner stays up until the view model finishes adding, then the saved list is
        // shown again.
        binding.itemClickedProgressbar.visibility = View.VISIBLE
        lifecycleScope.launch {
            viewModel.addLocation(feature, c, liveLocation)
            binding.itemClickedProgressbar.visibility = View.GONE
            showLocationList()
        }
    }

    /**
     * A rationale dialog asks for both location permissions again. The settings variant opens this
     * app's details page through activityLauncher, and that result is what sets
     * pendingLocateOnResume. The dialog cannot be dismissed without choosing.
     */
    fun showPermissionDialog(isRationale: Boolean) {
        val msg =
            getString(if (isRationale) R.string.permission_rationale else R.string.permission_setting)
        val dialog = PermissionDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean("is_rationale", isRationale)
                putString("permission_msg", msg)
            }
            onConfirm = { rationale ->
                if (rationale) {
                    ActivityCompat.requestPermissions(
                        this@ManualLocationActivity,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                        LOCATION_REQUEST_CODE
                    )
                } else {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.parse("package:${this@ManualLocationActivity.packageName}")
                    }
                    activityLauncher.launch(intent)
                }
            }
            isCancelable = false
        }
        dialog.show(supportFragmentManager, "PermissionDialogFragment")
    }

    /**
     * Only fine location is checked. If it is granted, the settings check runs; if the system
     * wants a rationale, the dialog explains it; otherwise the system prompt is shown, and its
     * answer arrives in onRequestPermissionsResult.
     */
    fun ensureLocationPermission() {
        when {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED -> {
                checkLocationSettings()
            }

            ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) -> showPermissionDialog(
                isRationale = true
            )

            else -> ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                LOCATION_REQUEST_CODE
            )
        }
    }


    /**
     * Hides the keyboard and every panel, and disables the search field, while a fix is awaited;
     * onSearchFinished undoes the progress bar and the disabled field. Callbacks are delivered on
     * the main looper.
     */
    fun startLocationUpdates() {
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        currentFocus?.let {
            imm.hideSoftInputFromWindow(
                it.windowToken,
                0
            )
        }
        binding.progressBar.visibility = View.VISIBLE
        binding.searchEt.isEnabled = false
        binding.locationRv.visibility = View.GONE
        binding.autoCompleteRv.visibility = View.GONE
        binding.locateNowCv.visibility = View.GONE

        locationCallback = CurrentLocationCallback(this, 1)
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationCallback!!,
            Looper.getMainLooper()
        )
    }


    private var locationCallback: LocationCallback? = null

    /**
     * Does nothing when no request has been started yet.
     */
    fun stopLocationUpdates() {
        locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
    }


    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * The saved locale is applied to the base context before super, so resources resolve in that
     * language from the start.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppUtils.applySavedLocale(newBase))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the theme mode is set before any view is inflated.
        AppUtils.applyThemeMode()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = ActivityManualLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        InsetsHelper.applyInsets(binding.root, this)

        val backgroundPath = PreferenceStore.imageCode
        // An empty stored path uses the bundled drawable, and Glide falls back to the same
        // drawable if the load fails.
        if (backgroundPath.isEmpty()) {
            binding.backgroundIv.setImageDrawable(ContextCompat.getDrawable(this, 2131165335))
        } else {
            Glide.with(binding.backgroundIv).load(backgroundPath).error(ContextCompat.getDrawable(this, 2131165335)).into(binding.backgroundIv)
        }
        // Creates the view model and app-wide state before the screen is wired up.
        viewModel
        LanbeLorApp.instance
        PreferenceStore.getInstance()
        // A missing stored token leaves an empty string.
        userToken = PreferenceStore.getInstance().prefs.getString("DEVICE_TOKEN_CODE_KEY", "") ?: ""
        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(this)
        settingsClient =
            LocationServices.getSettingsClient(this)

        resultsAdapter = SearchResultAdapter { feature ->
            addLocation(feature, false)
        }
        binding.autoCompleteRv.adapter = resultsAdapter
        binding.locationRv.adapter = locationAdapter

        // LocationTouchCallback receives this activity, and the adapter's drag handle passes its
        // holder to startDrag for reordering.
        val itemTouchHelper = ItemTouchHelper(LocationTouchCallback(this))
        itemTouchHelper.attachToRecyclerView(binding.locationRv)
        locationAdapter.onStartDrag = { holder -> itemTouchHelper.startDrag(holder) }

        binding.editIv.setOnClickListener { showAutoComplete() }
        binding.locateNowCv.setOnClickListener { ensureLocationPermission() }
        binding.backIv.setOnClickListener { finish() }
        binding.doneTv.setOnClickListener { finish() }

        // The search key consumes the event even when the trimmed text is empty, so nothing is
        // searched then. Other actions return false and get default handling.
        binding.searchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val text = binding.searchEt.text?.trim()?.toString().orEmpty()
                if (text.isNotEmpty()) {
                    searchLocation(text)
                }
                true
            } else false
        }

        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()

                // Debounces typing by 500 ms. If "Min" follows "Mi" within that window, the "Mi"
                // runnable is removed and only "Min" is searched. Blank text shows the saved list
                // instead.
                mainHandler.removeCallbacks(pendingRunnable)
                pendingRunnable = Runnable {
                    if (text.isBlank()) showLocationList() else searchLocation(text.trim())
                }
                mainHandler.postDelayed(pendingRunnable, 500)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        viewModel.locations.observe(this) { list ->
            locationAdapter.submitList(list)
            updateGpsVisibility(list)
            // Each place's current temperature is set on the list stored once its lookups end,
            // read here on the main thread so that a change made meanwhile stays; a failed lookup
            // leaves the place without one. The stored list comes back here and is not looked up
            // again.
            if (list !== enrichedList && list.isNotEmpty()) lifecycleScope.launch {
                // Lookups run one after another, each suspending on IO. found lines up with list
                // by index, so zip pairs each place with its own result, and a null result writes
                // a null temperature. Stored places match only on exact coordinate equality. If
                // the stored JSON parses to null, the launch ends without an update.
                val found = list.map { enrichLocation(it) }
                val stored = Gson().fromJson(PreferenceStore.get().savedLocationsJson, Array<SavedLocation>::class.java)
                    ?.toList() ?: return@launch
                for ((location, enriched) in list.zip(found)) {
                    stored.find { it.latitude == location.latitude && it.longitude == location.longitude }
                        ?.temperature = enriched?.temperature
                }
                enrichedList = stored
                viewModel.updateLocations(stored)
            }
        }
        // Loading fills locations, which triggers the observer above.
        lifecycleScope.launch {
            viewModel.loadLocations()
        }
    }

    /**
     * Removes the location request and any delayed search, so neither runs after the activity is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopLocationUpdates()
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != LOCATION_REQUEST_CODE) return

        // Only the first result is read, which is fine location because that is first in both
        // request arrays. A denial the system still offers a rationale for reopens the rationale
        // dialog. Otherwise, as after a denial with don't-ask-again, the dialog points to app
        // settings.
        val granted = grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED
        when {
            granted -> checkLocationSettings()
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) -> {
                showPermissionDialog(isRationale = true)
            }
            else -> {
                showPermissionDialog(isRationale = false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingLocateOnResume) {
            // The flag is cleared before the check, so one return from settings starts only one
            // permission pass.
            pendingLocateOnResume = false
            ensureLocationPermission()
        }
    }


    fun updateGpsVisibility(list: List<SavedLocation>) {
        // Any saved place whose source is exactly "gps" hides the locate card.
        val hasGps = list.any { it.source == "gps" }
        binding.locateNowCv.visibility =
            if (hasGps) View.GONE else View.VISIBLE
    }

    fun checkLocationSettings() {
        // High accuracy with a 500 ms interval and a 250 ms floor. The request stops after one
        // update, and waiting for an accurate fix is turned off.
        locationRequest = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            500L
        ).setMinUpdateIntervalMillis(250L)
            .setWaitForAccurateLocation(false)
            .setMaxUpdates(1)
            .build()
        val builder =
            LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)

        // When the settings check fails, no resolution is offered; refreshList only resets the
        // locate card.
        settingsClient.checkLocationSettings(builder.build())
            .addOnSuccessListener {
                startLocationUpdates()
            }
            .addOnFailureListener {
                refreshList()
            }
    }

    fun onSearchFinished() {
        // Undoes the progress bar and disabled search field set by startLocationUpdates. The saved
        // list stays hidden, while refreshList resets the locate card.
        binding.progressBar.visibility = View.GONE
        binding.searchEt.isEnabled = true
        binding.locationRv.visibility = View.GONE
        refreshList()
    }

    /** Returns a copy of [location] with the details looked up for its coordinates, or null if none were found. */
    suspend fun enrichLocation(location: SavedLocation): SavedLocation? {
        // Coordinates are taken from the localized copy, not the argument. The result keeps all of
        // base's own fields and takes temperature, humidity, pressure and condition from the
        // fetched details.
        val base = localizedLocation(location)
        val latitude = base.latitude
        val longitude = base.longitude
        val details = withContext(Dispatchers.IO) {
            viewModel.fetchDetails(latitude, longitude)
        } ?: return null
        return SavedLocation(
            base.latitude,
            base.longitude,
            base.name,
            base.region,
            base.country,
            base.source,
            details.temperature,
            details.humidity,
            details.pressure,
            details.condition,
            base.isCurrent,
            base.locationKey
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * Both permission requests use this code, and onRequestPermissionsResult ignores any
         * other.
         */
        private const val LOCATION_REQUEST_CODE = 1001
    }
}
