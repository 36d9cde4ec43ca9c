/*
 * Part of the server stand-in (stubs/server, not part of the app): the map overlay tiles that the
 * app's WmsTileProvider asks for (<I_MAP_OVERLAY_URL>Service=WMS&request=GetMap&layers=..&BBOX=
 * minx,miny,maxx,maxy&width=256&height=256&format=image/png&CRS=EPSG:3857&transparent=true), drawn
 * from the gazetteer: layer "roads" joins each address point to its nearest neighbours, layer
 * "lights" puts a lamp at each address point; other layers draw the points as dots.
 */
package server;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

final class Wms {

    private static final double HALF_WORLD = 20037508.34;

    private Wms() {
    }

    static byte[] tile(Map<String, String> query, Geocoder geocoder) throws IOException {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        String bbox = "";
        String layers = "";
        int width = 256;
        int height = 256;
        for (Map.Entry<String, String> e : query.entrySet()) {
            String k = e.getKey().toLowerCase(Locale.ROOT);
            if (k.equals("bbox")) {
                bbox = e.getValue();
            } else if (k.equals("layers")) {
                layers = e.getValue().toLowerCase(Locale.ROOT);
            } else if (k.equals("width")) {
                width = clamp((int) Json.dbl(e.getValue(), 256));
            } else if (k.equals("height")) {
                height = clamp((int) Json.dbl(e.getValue(), 256));
            }
        }
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        String[] b = bbox.split(",");
        if (b.length == 4) {
            double minX = Json.dbl(b[0], 0);
            double minY = Json.dbl(b[1], 0);
            double maxX = Json.dbl(b[2], 1);
            double maxY = Json.dbl(b[3], 1);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            List<double[]> points = new ArrayList<>();
            for (Geocoder.Place p : geocoder.places) {
                double x = p.lng * HALF_WORLD / 180;
                double y = Math.log(Math.tan((90 + p.lat) * Math.PI / 360)) / (Math.PI / 180) * HALF_WORLD / 180;
                points.add(new double[] {(x - minX) / (maxX - minX) * width, (maxY - y) / (maxY - minY) * height, p.lat, p.lng});
            }
            if (layers.contains("road")) {
                g.setColor(new Color(0x55, 0x55, 0x55, 0xB0));
                g.setStroke(new BasicStroke(Math.max(2f, width / 128f)));
                for (double[] a : points) {
                    for (double[] n : nearest(points, a, 2)) {
                        g.drawLine((int) a[0], (int) a[1], (int) n[0], (int) n[1]);
                    }
                }
            }
            boolean lights = layers.contains("light");
            for (double[] a : points) {
                if (a[0] < -8 || a[1] < -8 || a[0] > width + 8 || a[1] > height + 8) {
                    continue;
                }
                g.setColor(lights ? new Color(0xFF, 0xC1, 0x07, 0xE0) : new Color(0x1F, 0x5F, 0xA6, 0xC0));
                g.fillOval((int) a[0] - 5, (int) a[1] - 5, 10, 10);
                g.setColor(new Color(0, 0, 0, 0x90));
                g.drawOval((int) a[0] - 5, (int) a[1] - 5, 10, 10);
            }
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static int clamp(int size) {
        return Math.max(16, Math.min(1024, size));
    }

    private static List<double[]> nearest(List<double[]> points, double[] from, int count) {
        List<double[]> sorted = new ArrayList<>(points);
        sorted.remove(from);
        sorted.sort((p, q) -> Double.compare(Geocoder.distanceKm(from[2], from[3], p[2], p[3]),
                Geocoder.distanceKm(from[2], from[3], q[2], q[3])));
        List<double[]> out = new ArrayList<>();
        for (double[] p : sorted) {
            if (out.size() < count && Geocoder.distanceKm(from[2], from[3], p[2], p[3]) < 3) {
                out.add(p);
            }
        }
        return out;
    }
}
