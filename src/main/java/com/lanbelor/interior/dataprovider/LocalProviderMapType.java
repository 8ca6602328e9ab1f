/*
 * Gson type token for deserializing a map of string keys to string values.
 */
package com.lanbelor.interior.dataprovider;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class LocalProviderMapType extends TypeToken<Map<String, ? extends String>> {
}
