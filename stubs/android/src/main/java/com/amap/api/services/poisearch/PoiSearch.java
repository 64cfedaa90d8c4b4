package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the AMap search SDK (package com.amap.api.services), which is not served here.
 *
 * Searches the places in the data file poi_places.json beside this class (a made-up list of
 * places around the default fix in Shanghai; each entry has id, name, type, address, province,
 * city, district, cityCode, adCode, lat, lon). A place matches when its name, address or type
 * contains the query's keyword (case-insensitive; an empty keyword matches every place) and,
 * when the query names a category, its type contains that category. With a bound, only places
 * within the bound's radius of its centre are kept, nearest first, and each result carries its
 * great-circle distance in metres; without a bound, places of the query's city (name, city code
 * or area code) come first, then the rest, in file order. Results are paged: page numbers start
 * at 1 (a number below 1 is taken as 1), pageSize places a page (20 unless set).
 */
public class PoiSearch {
    static final String DATA_FILE = "poi_places.json";
    private static final double EARTH_RADIUS_METRES = 6371008.8;
    private static List<Place> places;

    private final Context context;
    private Query query;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /** Runs the search on the calling thread and returns the query's page. */
    public PoiResult searchPOI() throws AMapException {
        Query q = query;
        if (q == null) {
            throw new AMapException("invalid parameter: no query");
        }
        if (bound != null && (bound.center == null || bound.radiusInMeters <= 0)) {
            throw new AMapException("invalid parameter: bound needs a centre and a positive radius");
        }
        String keyword = normalise(q.queryString);
        String category = normalise(q.category);
        String city = q.city == null ? "" : q.city.trim();

        List<Hit> hits = new ArrayList<>();
        for (Place place : loadPlaces()) {
            if (!keyword.isEmpty() && !place.haystack.contains(keyword)) {
                continue;
            }
            if (!category.isEmpty() && !place.typeLower.contains(category)) {
                continue;
            }
            int distance = -1;
            if (bound != null) {
                double metres = distanceMetres(bound.center.getLatitude(), bound.center.getLongitude(),
                        place.lat, place.lon);
                if (metres > bound.radiusInMeters) {
                    continue;
                }
                distance = (int) Math.round(metres);
            }
            boolean inCity = !city.isEmpty() && (city.equals(place.city)
                    || city.equals(place.cityCode) || city.equals(place.adCode));
            hits.add(new Hit(place, distance, inCity));
        }
        if (bound != null) {
            Collections.sort(hits, (a, b) -> a.distance != b.distance
                    ? Integer.compare(a.distance, b.distance) : Integer.compare(a.place.order, b.place.order));
        } else if (!city.isEmpty()) {
            Collections.sort(hits, (a, b) -> a.inCity != b.inCity
                    ? (a.inCity ? -1 : 1) : Integer.compare(a.place.order, b.place.order));
        }

        int pageSize = q.pageSize > 0 ? q.pageSize : Query.DEFAULT_PAGE_SIZE;
        int pageNum = Math.max(1, q.pageNum);
        long from = (long) (pageNum - 1) * pageSize;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (long i = from; i < hits.size() && i < from + pageSize; i++) {
            Hit hit = hits.get((int) i);
            Place p = hit.place;
            page.add(new PoiItem(new LatLonPoint(p.lat, p.lon), p.name, p.address, p.province,
                    p.city, p.district, hit.distance));
        }
        return new PoiResult(page);
    }

    private static String normalise(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    }

    static double distanceMetres(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    private static synchronized List<Place> loadPlaces() throws AMapException {
        if (places != null) {
            return places;
        }
        try (InputStream in = PoiSearch.class.getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                throw new AMapException("POI data file " + DATA_FILE + " is missing");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            List<Place> loaded = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                loaded.add(new Place(i, array.getJSONObject(i)));
            }
            places = Collections.unmodifiableList(loaded);
            return places;
        } catch (IOException | JSONException e) {
            throw new AMapException("cannot read POI data file " + DATA_FILE + ": " + e.getMessage());
        }
    }

    private static final class Place {
        final int order;
        final String name;
        final String type;
        final String address;
        final String province;
        final String city;
        final String district;
        final String cityCode;
        final String adCode;
        final double lat;
        final double lon;
        final String haystack;
        final String typeLower;

        Place(int order, JSONObject o) throws JSONException {
            this.order = order;
            name = o.getString("name");
            type = o.optString("type", "");
            address = o.optString("address", "");
            province = o.optString("province", "");
            city = o.optString("city", "");
            district = o.optString("district", "");
            cityCode = o.optString("cityCode", "");
            adCode = o.optString("adCode", "");
            lat = o.getDouble("lat");
            lon = o.getDouble("lon");
            typeLower = type.toLowerCase(Locale.ROOT);
            haystack = (name + "\n" + address + "\n" + type).toLowerCase(Locale.ROOT);
        }
    }

    private static final class Hit {
        final Place place;
        final int distance;
        final boolean inCity;

        Hit(Place place, int distance, boolean inCity) {
            this.place = place;
            this.distance = distance;
            this.inCity = inCity;
        }
    }

    /**
     * What to search: a keyword, a category ("" for any) and a city (name or code; "" or null for
     * any), with paging.
     */
    public static class Query {
        static final int DEFAULT_PAGE_SIZE = 20;
        final String queryString;
        final String category;
        final String city;
        int pageSize = DEFAULT_PAGE_SIZE;
        int pageNum = 1;

        public Query(String query, String ctgr, String city) {
            this.queryString = query;
            this.category = ctgr;
            this.city = city;
        }

        public void setPageSize(int size) {
            this.pageSize = size;
        }

        /** Page number, starting at 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** A circle: centre and radius in metres. */
    public static class SearchBound {
        final LatLonPoint center;
        final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }
}
