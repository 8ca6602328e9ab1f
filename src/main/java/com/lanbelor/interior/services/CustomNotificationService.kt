/*
 * Keeps a foreground weather notification drawn with a custom RemoteViews layout. onCreate checks
 * notification permission, sets notificationManager, then calls buildNotification, which sets
 * notificationLayout and notificationBuilder and supplies the placeholder passed to
 * startForeground under id 109090. onStartCommand handles three intent actions: stopping the
 * service, redrawing the temperature in another unit from saved JSON, or launching
 * NotificationUpdateTask on the IO scope. The companion updateNotification renders a fetched
 * forecast, saves it as JSON, and reposts under the same id, so each update replaces the shown
 * notification.
 */
package com.lanbelor.interior.services

import android.Manifest
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews
import b6.x_2
import cache.NotificationTemp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanbelor.interior.R
import com.lanbelor.interior.LanbeLorApp
import com.lanbelor.interior.model.MainForecastModel
import com.lanbelor.interior.onboarding.OnboardingActivity
import content.PermissionCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notifications.CustomViewStyle
import notifications.NotificationBuilder
import prefs.getPrefs
import tasks.NotificationUpdateTask
import weather.celsiusToFahrenheit
import weather.weatherDrawableResource
import z6.Z_2

class CustomNotificationService : Service() {

    /**
     * Part of coroutineScope's context and cancelled in onDestroy.
     */
    val updateJob = Z_2()
    /**
     * Runs the work launched by the worker_update action on Dispatchers.IO, off the main thread.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO + updateJob)

    /**
     * Set by buildNotification and read by both update paths, which must only run after it, since
     * reading an unset lateinit property throws.
     */
    lateinit var notificationLayout: RemoteViews
    /**
     * Assigned in onCreate just before buildNotification, so it is set whenever
     * notificationBuilder is.
     */
    lateinit var notificationManager: NotificationManager
    lateinit var notificationBuilder: NotificationBuilder

    /**
     * Builds the placeholder notification and keeps its layout and builder in the fields for later
     * reposting. Tapping it opens OnboardingActivity in a cleared task; Android 12 and higher
     * require a mutability flag such as FLAG_IMMUTABLE on the PendingIntent. The two branches
     * differ only in that Android 12 and higher also get CustomViewStyle.
     */
    fun buildNotification(): Notification {
        val notificationIntent = Intent(this, OnboardingActivity::class.java)
        notificationIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent = PendingIntent.getActivity(
            this, 0, notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Create the custom notification layout
        notificationLayout = RemoteViews(packageName, R.layout.notification_layout)
        // Empty texts and a fixed icon show until the first data arrives.
        notificationLayout.apply {
            setTextViewText(R.id.weatherDescription, "")
            setTextViewText(R.id.cityName, "")
            setTextViewText(R.id.temperature, "")
            setImageViewResource(R.id.weatherIcon, R.drawable.ic_1000d)
        }

        notificationBuilder = NotificationBuilder(this, "ThermometerV1Weather")
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            notificationBuilder.apply {
                notification.icon = R.drawable.logo
                contentView = notificationLayout
                setStyle(CustomViewStyle())
                priority = 0
                setFlag(8, true)
                // Set an intent to open the main app when the notification is clicked
                contentIntent = pendingIntent
                setFlag(2, true)
            }.build()
        } else {
            notificationBuilder.apply {
                notification.icon = R.drawable.logo
                contentView = notificationLayout
                priority = 0
                setFlag(8, true)
                // Set an intent to open the main app when the notification is clicked
                contentIntent = pendingIntent
                setFlag(2, true)
            }.build()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // On Android 13 and higher without POST_NOTIFICATIONS the service stops before any
        // lateinit field is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            PermissionCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_DENIED
        ) {
            stopSelf()
            return
        }
        try {
            notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Every notify call in this class uses id 109090, so updates replace this notification
            // instead of adding new ones.
            startForeground(109090, buildNotification())
        } catch (e: Exception) {
            // Any failure is swallowed; only a ForegroundServiceStartNotAllowedException on
            // Android 12 and higher is logged, and the fields may already be set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (e is ForegroundServiceStartNotAllowedException) {
                    Log.d("ForegroundService", "exception")
                }
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        updateJob.cancel(null)
        Log.d("weather-notification", "cancelled")
        work.WorkScheduler.getInstance(this).cancelUniqueWork("RoomThermometerV1")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY lets the system restart the service with a null intent, which matches no
        // branch and just returns START_STICKY.
        when (intent?.action) {
            "stop_weather_service" -> {
                Log.d("notification", "service-stop")
                // Removes the notification along with foreground status before stopping.
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }

            "CUSTOM_NOTIFICATION_UPDATE_UNIT" -> {
                Log.d("notification", "unit")
                val unit = intent.getStringExtra("service_unit")
                // Gson yields null when the saved string is null, and then every value below is
                // null.
                val data: NotificationTemp? = Gson().fromJson(
                    LanbeLorApp.getPrefs().getTempInfo(),
                    object : TypeToken<NotificationTemp>() {}
                )
                // Any unit other than F, including a missing extra, takes the second branch.
                // Example: a stored 293.15 becomes 20.0 before x_2.y, and for F that 20.0 first
                // goes through celsiusToFahrenheit.
                val temperature: String? = if (unit == "F") {
                    data?.let { "${x_2.y((it.temperature - 273.15).celsiusToFahrenheit())}°" }
                } else {
                    data?.let { "${x_2.y(it.temperature - 273.15)}°" }
                }

                // Skips the redraw if onCreate never built the notification; notificationManager
                // is always set whenever this passes.
                if (!::notificationBuilder.isInitialized) return Service.START_STICKY
                // A fresh layout carries only the four set calls below.
                notificationLayout = RemoteViews(packageName, R.layout.notification_layout)
                notificationLayout.apply {
                    setTextViewText(R.id.temperature, temperature)
                    setTextViewText(R.id.weatherDescription, data?.description)
                    setTextViewText(R.id.cityName, data?.location)
                    // Without saved data the icon falls back to the 01d code.
                    val iconCode = data?.iconCode ?: "01d"
                    setImageViewResource(R.id.weatherIcon, iconCode.weatherDrawableResource())
                }
                notificationBuilder.contentView = notificationLayout
                notificationManager.notify(
                    109090,
                    notificationBuilder.build()
                )
            }

            "worker_update" -> {
                Log.d("notification", "work-manager")
                try {
                    // Exceptions thrown while launching are ignored; NotificationUpdateTask
                    // receives this service and null.
                    coroutineScope.launch(block = NotificationUpdateTask(this, null))
                } catch (_: Exception) {
                }
            }
        }
        return Service.START_STICKY
    }

    companion object {
        /**
         * Renders a fetched forecast into the notification. The service's onCreate must have built
         * the notification first, or its lateinit fields throw. weather.first() throws on an empty
         * weather list, and only that first entry is shown.
         */
        @JvmStatic
        fun updateNotification(
            service: CustomNotificationService, notificationData: MainForecastModel
        ) {
            val description =
                notificationData.weather.first().description
            // Example: name Paris and country FR give "Paris, FR".
            val location =
                "${notificationData.name}, ${notificationData.sys.country}"
            val iconCode = notificationData.weather.first().icon

            // Update UI with fetched data
            service.notificationLayout = RemoteViews(service.packageName, R.layout.notification_layout)
            service.notificationLayout.apply {
                setTextViewText(R.id.weatherDescription, description)
                setTextViewText(R.id.cityName, location)
            }

            LanbeLorApp.getPrefs().apply {
                // Stores x_2.y of the raw temp; the unit branch later subtracts 273.15 from this
                // stored value.
                val data = NotificationTemp(
                    description, location, x_2.y(notificationData.main.temp), iconCode
                )
                saveData(Gson().toJson(data))
            }

            // The unit comes from the application prefs, not an intent extra; any value other than
            // F shows the second form.
            if (service.applicationContext.getPrefs().getTemp() == "F") {
                service.notificationLayout.setTextViewText(
                    R.id.temperature, "${notificationData.main.temp.minus(273.15).celsiusToFahrenheit()
                        .let { x_2.y(it) }}°"
                )
            } else {
                service.notificationLayout.setTextViewText(
                    R.id.temperature,
                    "${notificationData.main.temp.minus(273.15).let { x_2.y(it) }}°"
                )
            }
            service.notificationLayout.setImageViewResource(
                R.id.weatherIcon, iconCode.weatherDrawableResource()
            )
            service.notificationBuilder.contentView = service.notificationLayout
            // Same id as startForeground, so this replaces the shown notification.
            service.notificationManager.notify(
                109090,
                service.notificationBuilder.build()
            )
        }
    }
}
