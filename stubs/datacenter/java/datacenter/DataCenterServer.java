/*
 * Stand-in for the game's data-center web site, which cannot be had here: a small HTTP server that
 * answers the pages the app reads, computed from its own data (players.txt and liveboost.txt).
 * The app keeps its addresses; the JVM proxy settings http.proxyHost / http.proxyPort send them
 * here. Run alone: java -cp target/test-classes datacenter.DataCenterServer [port]
 */
package datacenter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Parses liveboost.txt and players.txt from the classpath once, in the constructor, into the maps
 * and lists below, then answers loopback requests by the ending of the path. Player lists, player
 * pages and live-boost pages come back as HTML built from that data. Seasons, leagues and a
 * league's teams come back as one-key JSON. Any image gets the same generated PNG, and any other
 * path gets a 404.
 */
public class DataCenterServer {

    /** The game's position codes (n1pos); index is the code. */
    static final String[] POSITION_CODES = {"GK", "SW", "RWB", "RB", "RCB", "CB", "LCB", "LB", "LWB", "RDM", "CDM",
            "LDM", "RM", "RCM", "CM", "LCM", "LM", "RAM", "CAM", "LAM", "RF", "CF", "LF", "RW", "RS", "ST", "LS", "LW"};

    static class Player {
        String id, name, season, nation, foot, birth, attack, defence;
        int team, height, weight, weakFoot, skill, popularity;
        LinkedHashMap<String, Integer> positions = new LinkedHashMap<String, Integer>();
        List<String> characteristics, designations;
        long[] prices;
        int[] stats;

        int overall() {
            int best = 0;
            for (int ovr : positions.values()) best = Math.max(best, ovr);
            return best;
        }

        boolean plays(String position) {
            for (String own : positions.keySet()) {
                if (own.equals(position) || own.equals(general(position))) return true;
            }
            return false;
        }
    }

    final LinkedHashMap<String, String> seasons = new LinkedHashMap<String, String>();
    final LinkedHashMap<String, String> leagues = new LinkedHashMap<String, String>();
    final LinkedHashMap<String, String[]> teams = new LinkedHashMap<String, String[]>();
    final List<String> statNames = new ArrayList<String>();
    final List<Player> players = new ArrayList<Player>();
    /** Live boosts: date, league key, player id, boost. */
    final List<String[]> boosts = new ArrayList<String[]>();
    static final String[] BOOST_LEAGUES = {"premier", "laliga", "seriea", "bundesliga", "league1", "kleague"};
    private final HttpServer server;

    public DataCenterServer(int port) throws IOException {
        load();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private static DataCenterServer inProcess;

    /** Starts one server for this process on a free port and points the JVM's HTTP proxy at it. */
    public static synchronized DataCenterServer startInProcess() throws IOException {
        if (inProcess == null) {
            inProcess = new DataCenterServer(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(inProcess.port()));
        return inProcess;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        DataCenterServer dataCenter = new DataCenterServer(port);
        System.out.println("data-center stand-in on 127.0.0.1:" + dataCenter.port()
                + "; start the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + dataCenter.port());
    }

    private static List<String> lines(String file) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(
                DataCenterServer.class.getResourceAsStream(file), StandardCharsets.UTF_8));
        List<String> lines = new ArrayList<String>();
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isEmpty() && !line.startsWith("#")) lines.add(line);
        }
        in.close();
        return lines;
    }

    private void load() throws IOException {
        for (String line : lines("liveboost.txt")) {
            boosts.add(line.split("\\|"));
        }
        for (String line : lines("players.txt")) {
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "season":
                    seasons.put(f[1], f[2]);
                    break;
                case "league":
                    leagues.put(f[1], f[2]);
                    break;
                case "team":
                    teams.put(f[1], new String[]{f[2], f[3]});
                    break;
                case "stats":
                    statNames.addAll(Arrays.asList(f[1].split(";")));
                    break;
                case "player":
                    players.add(parsePlayer(f));
                    break;
                default:
                    break;
            }
        }
    }

    private static Player parsePlayer(String[] f) {
        Player p = new Player();
        p.id = f[1];
        p.name = f[2];
        p.season = f[3];
        p.team = Integer.parseInt(f[4]);
        p.nation = f[5];
        for (String pair : f[6].split(",")) {
            String[] po = pair.split(":");
            p.positions.put(po[0], Integer.parseInt(po[1]));
        }
        p.height = Integer.parseInt(f[7]);
        p.weight = Integer.parseInt(f[8]);
        p.foot = f[9];
        p.weakFoot = Integer.parseInt(f[10]);
        p.birth = f[11];
        p.skill = Integer.parseInt(f[12]);
        p.popularity = Integer.parseInt(f[13]);
        String[] participation = f[14].split(";");
        p.attack = participation[0];
        p.defence = participation[1];
        p.characteristics = Arrays.asList(f[15].split(";"));
        p.designations = Arrays.asList(f[16].split(";"));
        String[] prices = f[17].split(";");
        p.prices = new long[prices.length];
        for (int i = 0; i < prices.length; i++) p.prices[i] = Long.parseLong(prices[i]);
        String[] stats = f[18].split(";");
        p.stats = new int[stats.length];
        for (int i = 0; i < stats.length; i++) p.stats[i] = Integer.parseInt(stats[i]);
        return p;
    }

    /** RCB, LCB, RDM, ... stand for the general position: CB, CDM, ... */
    static String general(String position) {
        switch (position) {
            case "RCB": case "LCB": return "CB";
            case "RDM": case "LDM": return "CDM";
            case "RCM": case "LCM": return "CM";
            case "RAM": case "LAM": return "CAM";
            case "RF": case "LF": return "CF";
            case "RS": case "LS": return "ST";
            default: return position;
        }
    }

    static String group(String position) {
        switch (general(position)) {
            case "GK": return "GK";
            case "SW": case "RWB": case "RB": case "CB": case "LB": case "LWB": return "DF";
            case "CDM": case "RM": case "CM": case "LM": case "CAM": return "MF";
            default: return "FW";
        }
    }

    // ---------------------------------------------------------------- requests

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        try {
            if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".gif") || path.contains("icon_18x18")) {
                send(exchange, 200, "image/png", png());
            } else if (path.endsWith("/datacenter/player/list.aspx")) {
                send(exchange, 200, "text/html; charset=utf-8", listPage(query).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/datacenter/player/view.aspx")) {
                send(exchange, 200, "text/html; charset=utf-8", viewPage(query.get("id")).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/community/common/search/liveboostsearch.aspx")) {
                send(exchange, 200, "text/html; charset=utf-8", liveBoostPage(query.get("strSearchDate")).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/datacenter/ajax/seasonlist.aspx")) {
                send(exchange, 200, "application/json; charset=utf-8", json("strSeasonList", seasons).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/datacenter/ajax/leaguelist.aspx")) {
                send(exchange, 200, "application/json; charset=utf-8", json("strLeaugeList", leagues).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/datacenter/ajax/teamlist.aspx")) {
                LinkedHashMap<String, String> inLeague = new LinkedHashMap<String, String>();
                for (Map.Entry<String, String[]> team : teams.entrySet()) {
                    if (team.getValue()[1].equals(query.get("n4legid"))) inLeague.put(team.getKey(), team.getValue()[0]);
                }
                send(exchange, 200, "application/json; charset=utf-8", json("strTeamList", inLeague).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<String, String>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** "'name',id|'name',id", under the key the app reads. */
    private static String json(String key, Map<String, String> items) {
        StringBuilder records = new StringBuilder();
        for (Map.Entry<String, String> item : items.entrySet()) {
            if (records.length() > 0) records.append('|');
            records.append('\'').append(item.getValue()).append("',").append(item.getKey());
        }
        return "{\"" + key + "\":\"" + records.toString().replace("\"", "\\\"") + "\"}";
    }

    // ---------------------------------------------------------------- player list

    private static boolean inRange(Map<String, String> query, String min, String max, long value) {
        try {
            if (query.containsKey(min) && !query.get(min).isEmpty() && value < Long.parseLong(query.get(min))) return false;
            if (query.containsKey(max) && !query.get(max).isEmpty() && value > Long.parseLong(query.get(max))) return false;
        } catch (NumberFormatException e) {
            return true;
        }
        return true;
    }

    /** The stat that the app's stat code n1vstp1 stands for: codes 4..27, then 29 on. */
    private int statIndex(String code) {
        int c = Integer.parseInt(code);
        return c <= 27 ? c - 4 : c - 5;
    }

    List<Player> search(Map<String, String> query) {
        String name = query.containsKey("strpynm") ? query.get("strpynm").trim() : "";
        List<Player> found = new ArrayList<Player>();
        for (Player p : players) {
            if (!name.isEmpty() && !p.name.contains(name)) continue;
            if (query.containsKey("n1sesid") && !p.season.equals(query.get("n1sesid"))) continue;
            if (query.containsKey("n4temid") && !String.valueOf(p.team).equals(query.get("n4temid"))) continue;
            if (query.containsKey("n4legid") && !teams.get(String.valueOf(p.team))[1].equals(query.get("n4legid"))) continue;
            if (query.containsKey("strpos")) {
                boolean inGroup = false;
                for (String own : p.positions.keySet()) inGroup |= group(own).equals(query.get("strpos"));
                if (!inGroup) continue;
            }
            if (query.containsKey("n1pos")) {
                int code = Integer.parseInt(query.get("n1pos"));
                if (code < 0 || code >= POSITION_CODES.length || !p.plays(POSITION_CODES[code])) continue;
            }
            if (!inRange(query, "n1o1", "n1o2", p.overall())) continue;
            if (!inRange(query, "n8pg1", "n8pg2", p.prices[0])) continue;
            if (!inRange(query, "n1hg1", "n1hg2", p.height)) continue;
            if (!inRange(query, "n1wg1", "n1wg2", p.weight)) continue;
            if (!inRange(query, "n4bt1", "n4bt2", Integer.parseInt(p.birth.substring(0, 4)))) continue;
            if (!inRange(query, "n1sm1", "n1sm2", p.skill)) continue;
            if (query.containsKey("n1fot")) {
                String foot = query.get("n1fot").equals("1") ? "R" : query.get("n1fot").equals("0") ? "L" : "B";
                if (!p.foot.equals(foot)) continue;
            }
            if (query.containsKey("n1wfot") && !String.valueOf(p.weakFoot).equals(query.get("n1wfot"))) continue;
            if (query.containsKey("n1vstp1")) {
                int stat = statIndex(query.get("n1vstp1"));
                if (stat >= 0 && stat < p.stats.length && !inRange(query, "n1vsvl1", "n1vsvl2", p.stats[stat])) continue;
            }
            found.add(p);
        }
        String sort = query.containsKey("n1vssr") ? query.get("n1vssr") : "0";
        if (sort.equals("1")) found.sort(Comparator.comparingInt((Player p) -> p.overall()).reversed());
        if (sort.equals("2")) found.sort(Comparator.comparingLong((Player p) -> p.prices[0]).reversed());
        if (sort.equals("3")) found.sort(Comparator.comparingInt((Player p) -> p.popularity).reversed());
        int limit = query.containsKey("ps") ? Integer.parseInt(query.get("ps")) : 20;
        return found.size() > limit ? found.subList(0, limit) : found;
    }

    static String image(Player p) {
        return "http://s.nx.com/s2/game/fo3/obt/externalassets/players/p" + p.id + ".png";
    }

    static String ep(long price) {
        return new DecimalFormat("#,###").format(price) + " EP";
    }

    private static String nameBlock(Player p) {
        return "<span class=\"view_player_detail\"><span class=\"icon\">S" + p.season + "</span> " + p.name + "</span>";
    }

    private static String ovrAndBody(Player p, boolean withUnits) {
        StringBuilder html = new StringBuilder("<li class=\"ovr\">");
        for (Map.Entry<String, Integer> position : p.positions.entrySet()) {
            html.append("<span class=\"position\">").append(position.getKey()).append("</span><span class=\"ability\">")
                    .append(position.getValue()).append("</span>");
        }
        html.append("</li><li class=\"body\"><span class=\"height\">").append(p.height).append(withUnits ? "cm" : "")
                .append("</span><span class=\"weight\">").append(p.weight).append(withUnits ? "kg" : "")
                .append("</span><span class=\"foot\">").append(p.foot).append("</span><span class=\"birth\">")
                .append(p.birth).append("</span><span class=\"skill\">");
        for (int star = 1; star <= 5; star++) html.append(star <= p.skill ? "<span class=\"on\"></span>" : "<span></span>");
        return html.append("</span></li>").toString();
    }

    String listPage(Map<String, String> query) {
        StringBuilder html = new StringBuilder("<html><body><table class=\"playerList\"><tbody>");
        int rank = 1;
        for (Player p : search(query)) {
            html.append("<tr><td>").append(rank++).append("</td><td><a href=\"view.aspx?id=").append(p.id)
                    .append("\"><span class=\"thumb\"><img src=\"").append(image(p)).append("\"></span>")
                    .append("<span class=\"name\" data-player-id=\"").append(p.id).append("\">").append(nameBlock(p))
                    .append("</span><span class=\"value\">").append(ep(p.prices[0])).append("</span></a></td><td><ul>")
                    .append(ovrAndBody(p, false)).append("</ul></td></tr>");
        }
        return html.append("</tbody></table></body></html>").toString();
    }

    // ---------------------------------------------------------------- player page

    String viewPage(String id) {
        Player p = null;
        for (Player candidate : players) {
            if (candidate.id.equals(id)) p = candidate;
        }
        if (p == null) {
            return "<html><body><p>선수 정보가 없습니다.</p></body></html>";
        }
        String[] team = teams.get(String.valueOf(p.team));
        StringBuilder html = new StringBuilder("<html><body><div class=\"datacenterView\">")
                .append("<div class=\"viewinfo\"><span class=\"thumb\"><img src=\"").append(image(p)).append("\"></span></div>")
                .append("<div>").append(nameBlock(p)).append("</div>")
                .append("<div class=\"info\"><ul><li class=\"team\"><span>").append(team[0]).append("</span><span>")
                .append(p.nation).append("</span><span><select><option>").append(leagues.get(team[1]))
                .append("</option></select></span></li>").append(ovrAndBody(p, true)).append("</ul></div>")
                .append("<div class=\"participation\"><p>공격 가담</p><p>").append(p.attack)
                .append("</p><p>수비 가담</p><p>").append(p.defence).append("</p></div>");
        html.append("<div class=\"characteristic\"><ul>");
        for (String c : p.characteristics) html.append("<li>").append(c).append("</li>");
        html.append("</ul></div><div class=\"designation\"><ul>");
        for (String d : p.designations) html.append("<li>").append(d).append("</li>");
        html.append("</ul></div><div class=\"stats\"><ul>");
        for (int i = 0; i < p.stats.length; i++) {
            html.append("<li><span>").append(statNames.get(i)).append("</span><span>").append(p.stats[i]).append("</span></li>");
        }
        html.append("</ul></div></div><div class=\"market\">");
        for (long price : p.prices) html.append("<span class=\"price\">").append(ep(price)).append("</span>");
        return html.append("</div></body></html>").toString();
    }

    // ---------------------------------------------------------------- live boost

    private Player player(String id) {
        for (Player p : players) {
            if (p.id.equals(id)) return p;
        }
        return null;
    }

    /**
     * The boosts in force on a date: those of the latest boost day on or before it, at most six
     * days before. One block per league key; a league without boosts then gets a single message entry.
     */
    String liveBoostPage(String date) {
        String day = "";
        try {
            LocalDate asked = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-M-d"));
            for (String[] boost : boosts) {
                LocalDate boostDay = LocalDate.parse(boost[0]);
                if (!boostDay.isAfter(asked) && boostDay.isAfter(asked.minusDays(7))
                        && boostDay.toString().compareTo(day) > 0) day = boostDay.toString();
            }
        } catch (RuntimeException e) {
            // an unreadable date holds no boosts
        }
        StringBuilder html = new StringBuilder("<html><body>");
        for (String league : BOOST_LEAGUES) {
            html.append("<div id=\"liveboost_").append(league).append("\"><ul>");
            int entries = 0;
            for (String[] boost : boosts) {
                Player p = player(boost[2]);
                if (!boost[0].equals(day) || !boost[1].equals(league) || p == null) continue;
                html.append("<li><a href=\"#\"><span class=\"thumb\"><img src=\"").append(image(p))
                        .append("\"></span></a><strong class=\"name\" data-player-id=\"").append(p.id).append("\">")
                        .append(p.name).append("</strong><span class=\"boost\">").append(boost[3]).append("</span></li>");
                entries++;
            }
            if (entries == 0) html.append("<li>해당 날짜의 라이브 부스트 정보가 없습니다.</li>");
            html.append("</ul></div>");
        }
        return html.append("</body></html>").toString();
    }

    // ---------------------------------------------------------------- images

    private static byte[] pngBytes;

    /** A 24 x 24 plain grey PNG, for every image the app asks for. */
    static synchronized byte[] png() throws IOException {
        if (pngBytes != null) return pngBytes;
        int size = 24;
        byte[] raw = new byte[size * (size * 3 + 1)];
        for (int i = 0; i < raw.length; i++) raw[i] = (byte) (i % (size * 3 + 1) == 0 ? 0 : 0x9e);
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[raw.length];
        int compressed = deflater.deflate(buffer);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", Arrays.copyOf(buffer, compressed));
        chunk(out, "IEND", new byte[0]);
        pngBytes = out.toByteArray();
        return pngBytes;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        long value = crc.getValue();
        out.write(new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value});
    }
}
