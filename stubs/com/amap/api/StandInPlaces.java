// Part of the AMap stand-in (no AMap class): the device's location and the known places, read from the settings in server.properties.
package com.amap.api;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public final class StandInPlaces {

    public static final class Place {
        public final String name;
        public final String province;
        public final String city;
        public final String cityCode;
        public final String district;
        public final String street;
        /** The whole address: province, city, district and street. */
        public final String address;
        public final double lat;
        public final double lon;

        Place(String name, String province, String city, String cityCode, String district, String street,
              String address, double lat, double lon) {
            this.name = name;
            this.province = province;
            this.city = city;
            this.cityCode = cityCode;
            this.district = district;
            this.street = street;
            this.address = address;
            this.lat = lat;
            this.lon = lon;
        }
    }

    private static Place home;
    private static List<Place> places;

    private StandInPlaces() {
    }

    /** Where this device is: the location_* settings. */
    public static synchronized Place home() {
        load();
        return home;
    }

    /** The places of the location_places setting (home not among them). */
    public static synchronized List<Place> places() {
        load();
        return places;
    }

    /** The known place (home included) closest to the point. */
    public static Place nearest(double lat, double lon) {
        Place best = home();
        for (Place p : places()) {
            if (distance(p, lat, lon) < distance(best, lat, lon)) {
                best = p;
            }
        }
        return best;
    }

    /** Whether the place lies in the city (its name or code); an empty city means anywhere. */
    public static boolean inCity(Place p, String city) {
        return city == null || city.isEmpty() || city.equals(p.cityCode)
                || (!p.city.isEmpty() && (p.city.contains(city) || city.contains(p.city)));
    }

    private static double distance(Place p, double lat, double lon) {
        double dLat = p.lat - lat;
        double dLon = (p.lon - lon) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLon * dLon;
    }

    private static void load() {
        if (home != null) {
            return;
        }
        Properties props = new Properties();
        try (InputStream in = StandInPlaces.class.getClassLoader().getResourceAsStream("server.properties")) {
            props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("server.properties not readable from the class path", e);
        }
        String address = props.getProperty("location_address", "");
        home = new Place(address, props.getProperty("location_province", ""),
                props.getProperty("location_city", ""), props.getProperty("location_city_code", ""),
                "", "", address,
                Double.parseDouble(props.getProperty("location_lat", "0")),
                Double.parseDouble(props.getProperty("location_lon", "0")));
        List<Place> list = new ArrayList<>();
        for (String entry : props.getProperty("location_places", "").split(";")) {
            String[] f = entry.trim().split("\\|");
            if (f.length == 8) {
                list.add(new Place(f[0], f[1], f[2], f[3], f[4], f[5], f[1] + f[2] + f[4] + f[5],
                        Double.parseDouble(f[6]), Double.parseDouble(f[7])));
            }
        }
        places = Collections.unmodifiableList(list);
    }
}
