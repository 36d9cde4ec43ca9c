/*
 * Part of the server stand-in (stubs/server, not part of the app): forward and reverse geocoding
 * from a small gazetteer of its own (stubs/server/data/gazetteer.json), answered in the JSON shape
 * of Google's geocode API that the app's REVERSEGEOCODING pojos read (status, results[] with
 * address_components[]{long_name, short_name, types}, formatted_address, geometry{location{lat,
 * lng}, location_type, viewport{northeast, southwest}}, types). The app asks
 * AppConfig.geocodeBaseUrl + "?latlng=<lat>,<lng>&key=..&region=.." or "?address=<a>+<b>,+..".
 */
package server;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Geocoder {

    private static final Pattern POSTCODE = Pattern.compile("\\b([A-Z]{1,2}[0-9][0-9A-Z]?)\\s*([0-9][A-Z]{2})\\b",
            Pattern.CASE_INSENSITIVE);

    /** One gazetteer entry: an address point. */
    static final class Place {
        String number = "";
        String street = "";
        String locality = "";
        String district = "";
        String region = "";
        String country = "";
        String countryCode = "";
        String postcode = "";
        double lat;
        double lng;
        String formatted = "";
    }

    final List<Place> places = new ArrayList<>();

    Geocoder(File gazetteer) throws IOException {
        JsonObject file = Json.readFile(gazetteer);
        for (JsonElement e : Json.arr(file, "PLACES")) {
            JsonObject o = e.getAsJsonObject();
            Place p = new Place();
            p.number = Json.str(o, "NUMBER");
            p.street = Json.str(o, "STREET");
            p.locality = Json.str(o, "LOCALITY");
            p.district = Json.str(o, "DISTRICT");
            p.region = Json.str(o, "REGION");
            p.country = Json.str(o, "COUNTRY");
            p.countryCode = Json.str(o, "COUNTRY_CODE");
            p.postcode = Json.str(o, "POSTCODE");
            p.lat = Json.dbl(Json.str(o, "LAT"), 0);
            p.lng = Json.dbl(Json.str(o, "LNG"), 0);
            String line = (p.number + " " + p.street).trim();
            p.formatted = String.join(", ", Store.nonEmpty(line, (p.locality + " " + p.postcode).trim(),
                    p.countryCode.equalsIgnoreCase("GB") ? "UK" : p.country));
            places.add(p);
        }
    }

    // ------------------------------------------------------------------ lookups

    /** The gazetteer entry nearest to a point, or null when the gazetteer is empty. */
    Place nearest(double lat, double lng) {
        Place best = null;
        double bestD = Double.MAX_VALUE;
        for (Place p : places) {
            double d = distanceKm(lat, lng, p.lat, p.lng);
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        return best;
    }

    /** Reverse geocoding: the address at a point (within 1 km), then its town (within 30 km). */
    JsonObject reverse(String latlng) {
        // Reverse lookups give at most two results, the nearest entry at street level when it is
        // within 1 km and its town when it is within 30 km, and ZERO_RESULTS past that; Google's
        // reverse geocoding instead lists several results for a point, from the nearest address up
        // to the country.
        String[] parts = latlng == null ? new String[0] : latlng.split(",");
        if (parts.length != 2) {
            return answer("INVALID_REQUEST", new JsonArray());
        }
        double lat = Json.dbl(parts[0], Double.NaN);
        double lng = Json.dbl(parts[1], Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return answer("INVALID_REQUEST", new JsonArray());
        }
        Place p = nearest(lat, lng);
        JsonArray results = new JsonArray();
        if (p != null) {
            double d = distanceKm(lat, lng, p.lat, p.lng);
            if (d <= 1) {
                results.add(result(p, true));
            }
            if (d <= 30) {
                results.add(result(p, false));
            }
        }
        return answer(results.size() == 0 ? "ZERO_RESULTS" : "OK", results);
    }

    /** Forward geocoding: the entries that best match the words, postcode and number of an address. */
    JsonObject forward(String address, String region) {
        String query = address == null ? "" : address.replace('+', ' ').trim();
        if (query.replace(",", "").trim().isEmpty()) {
            return answer("INVALID_REQUEST", new JsonArray());
        }
        String lower = " " + query.toLowerCase(Locale.ROOT).replace(",", " ") + " ";
        List<String> postcodes = postcodesIn(query);
        int bestScore = 0;
        List<Place> best = new ArrayList<>();
        for (Place p : places) {
            // A region filters out every entry with a different country code, unlike Google's
            // region parameter, which only biases results and still returns matches elsewhere.
            if (region != null && !region.isEmpty() && !p.countryCode.isEmpty() && !p.countryCode.equalsIgnoreCase(region)
                    && !(region.equalsIgnoreCase("uk") && p.countryCode.equalsIgnoreCase("GB"))) {
                continue;
            }
            int score = 0;
            String pc = p.postcode.replace(" ", "").toUpperCase(Locale.ROOT);
            for (String q : postcodes) {
                String qc = q.replace(" ", "").toUpperCase(Locale.ROOT);
                if (qc.equals(pc)) {
                    score += 10;
                } else if (pc.length() > 3 && qc.startsWith(pc.substring(0, pc.length() - 3))) {
                    score += 2;
                }
            }
            if (!p.street.isEmpty() && lower.contains(" " + p.street.toLowerCase(Locale.ROOT))) {
                score += 6;
                if (!p.number.isEmpty() && lower.contains(" " + p.number.toLowerCase(Locale.ROOT) + " ")) {
                    score += 3;
                }
            }
            if (!p.locality.isEmpty() && lower.contains(" " + p.locality.toLowerCase(Locale.ROOT))) {
                score += 1;
            }
            if (score > bestScore) {
                bestScore = score;
                best.clear();
            }
            if (score == bestScore && score > 0) {
                best.add(p);
            }
        }
        JsonArray results = new JsonArray();
        for (int i = 0; i < best.size() && i < 5; i++) {
            results.add(result(best.get(i), true));
        }
        return answer(results.size() == 0 ? "ZERO_RESULTS" : "OK", results);
    }

    // ------------------------------------------------------------------ JSON shape

    private static JsonObject answer(String status, JsonArray results) {
        JsonObject o = new JsonObject();
        o.add("results", results);
        o.addProperty("status", status);
        return o;
    }

    /** One result: the full address (street level) or its town only. */
    private static JsonObject result(Place p, boolean street) {
        JsonArray components = new JsonArray();
        if (street && !p.number.isEmpty()) {
            components.add(component(p.number, p.number, "street_number"));
        }
        if (street && !p.street.isEmpty()) {
            components.add(component(p.street, p.street, "route"));
        }
        if (!p.locality.isEmpty()) {
            components.add(component(p.locality, p.locality, "locality", "political"));
            components.add(component(p.locality, p.locality, "postal_town"));
        }
        if (!p.district.isEmpty()) {
            components.add(component(p.district, p.district, "administrative_area_level_2", "political"));
        }
        if (!p.region.isEmpty()) {
            components.add(component(p.region, p.region, "administrative_area_level_1", "political"));
        }
        if (!p.country.isEmpty()) {
            components.add(component(p.country, p.countryCode, "country", "political"));
        }
        if (street && !p.postcode.isEmpty()) {
            components.add(component(p.postcode, p.postcode, "postal_code"));
        }
        // Each result carries no place_id, unlike Google's geocode results, which all have one.
        JsonObject o = new JsonObject();
        o.add("address_components", components);
        o.addProperty("formatted_address", street ? p.formatted
                : String.join(", ", Store.nonEmpty(p.locality, p.countryCode.equalsIgnoreCase("GB") ? "UK" : p.country)));
        double span = street ? 0.0014 : 0.06;
        JsonObject geometry = new JsonObject();
        geometry.add("location", point(p.lat, p.lng));
        geometry.addProperty("location_type", street ? "ROOFTOP" : "APPROXIMATE");
        JsonObject viewport = new JsonObject();
        viewport.add("northeast", point(p.lat + span, p.lng + span));
        viewport.add("southwest", point(p.lat - span, p.lng - span));
        geometry.add("viewport", viewport);
        o.add("geometry", geometry);
        JsonArray types = new JsonArray();
        if (street) {
            types.add(p.number.isEmpty() ? "route" : "street_address");
        } else {
            types.add("locality");
            types.add("political");
        }
        o.add("types", types);
        return o;
    }

    private static JsonObject component(String longName, String shortName, String... types) {
        JsonObject o = new JsonObject();
        o.addProperty("long_name", longName);
        o.addProperty("short_name", shortName);
        JsonArray t = new JsonArray();
        for (String s : types) {
            t.add(s);
        }
        o.add("types", t);
        return o;
    }

    private static JsonObject point(double lat, double lng) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", Math.round(lat * 1e7) / 1e7);
        o.addProperty("lng", Math.round(lng * 1e7) / 1e7);
        return o;
    }

    // ------------------------------------------------------------------ helpers

    /** UK-style postcodes written in a text, in order. */
    static List<String> postcodesIn(String text) {
        List<String> out = new ArrayList<>();
        Matcher m = POSTCODE.matcher(text == null ? "" : text);
        while (m.find()) {
            out.add((m.group(1) + " " + m.group(2)).toUpperCase(Locale.ROOT));
        }
        return out;
    }

    /** Great-circle distance in kilometres. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
