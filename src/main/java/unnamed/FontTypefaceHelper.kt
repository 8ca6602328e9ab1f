/*
 * Builds the mixed item list for the data provider screen: a header, the caller's global
 * providers, a second header, then a fixed set of five default providers wrapped as footer items,
 * which defaultWeatherProviders supplies.
 */
package unnamed

import com.lanbelor.interior.R

// The app's part of this R8-merged class: the data provider screen's list. The library parts
// (coroutine dispatch, serialization, CardView, Facebook reports, TypefaceCompat's font impl) stand
// out of the build in FontTypefaceHelperLibrary.kt.
abstract class FontTypefaceHelper {
    companion object {
        /**
         * Item order is the screen's layout order: only the first header gets true. With two
         * global providers the list holds 1 + 2 + 1 + 5 = 9 items, and null titles pass through
         * unchanged.
         */
        @JvmStatic public fun buildProviderItems(headerTitle: String?, sectionTitle: String?, globalProviders: List<WeatherProvider>): ArrayList<Any> { val items = ArrayList<Any>(); items.add(HeaderItem(headerTitle, true)); for (provider in globalProviders) items.add(ProviderItem(provider)); items.add(HeaderItem(sectionTitle, false)); for (footer in defaultWeatherProviders()) items.add(FooterItem(footer)); return items; }

        /**
         * Builds a new list on each call. All five entries are GLOBAL, and OpenWeatherMap and
         * Apple Weather pass null as the fifth argument.
         */
        @JvmStatic public fun defaultWeatherProviders(): List<WeatherProvider> { return listOf( WeatherProvider("ecmwf_ifs025", "ECMWF IFS HRES", "Worldwide", "https://www.ecmwf.int/", "ecmwf_ifs025", R.drawable.ic_provider_ecmwf, ProviderCoverage.GLOBAL, "~9 km", 15.0, null, null, null), WeatherProvider("gfs_seamless", "GFS Seamless", "Worldwide", "https://www.noaa.gov/", "gfs_seamless", R.drawable.ic_provider_gfs, ProviderCoverage.GLOBAL, "~25 km", 16.0, null, null, null), WeatherProvider("icon_global", "ICON Global", "Worldwide", "https://www.dwd.de/", "icon_global", R.drawable.ic_provider_icon, ProviderCoverage.GLOBAL, "~13 km", 7.5, null, null, null), WeatherProvider("open_weather_map", "OpenWeatherMap", "Worldwide", "https://openweathermap.org/", null, R.drawable.ic_provider_owm, ProviderCoverage.GLOBAL, "~9-28 km", 5.0, null, null, null), WeatherProvider("apple_weatherkit", "Apple Weather", "Worldwide", "https://developer.apple.com/weatherkit/", null, R.drawable.ic_provider_apple, ProviderCoverage.GLOBAL, "~2.5 km", 10.0, null, null, null), ) }
    }
}
