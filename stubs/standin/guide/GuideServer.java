package standin.guide;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import fi.iki.elonen.NanoHTTPD;

/**
 * Stand-in for the TV guide servers (India, UK and US guides) whose addresses the app lost. It
 * serves the calls of TVGuide.ApiService under /india/, /uk/ and /us/ on this machine and does
 * their work on the guide data file given at its start: the update status, registering devices,
 * providers, regions, channels, schedules, show details, reminders, favourites and clearing them.
 * Airing times in the data file are minutes from the moment the server starts; reminders,
 * favourites and users are kept in memory. The app finds it through the setting "tvguide.api.url".
 *
 * Run: java standin.guide.GuideServer stubs/standin/guide/guide-data.json [port]
 */
public class GuideServer extends NanoHTTPD {

    public static final int DEFAULT_PORT = 8093;

    private final JsonObject data;
    private final long startMillis = System.currentTimeMillis();
    private final Map<String, Integer> users = new HashMap<>();
    private final Set<String> reminders = new HashSet<>();
    private final Set<String> favouriteShows = new HashSet<>();
    private final Set<String> favouriteChannels = new HashSet<>();
    private final Map<String, String> selectedChannels = new HashMap<>();
    private final List<Map<String, String>> tickets = new ArrayList<>();

    public GuideServer(String dataFile, int port) throws IOException {
        super("localhost", port);
        try (Reader reader = new FileReader(dataFile)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        GuideServer server = new GuideServer(args[0], port);
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
        System.out.println("guide server on http://localhost:" + server.getListeningPort() + "/");
    }

    /** The channels picked for a US location, as saveSelectedChannels stored them. */
    private String selectedChannels(String longitude, String countryCode, String latitude) {
        return selectedChannels.get(longitude + "," + countryCode + "," + latitude);
    }

    @Override
    public Response serve(IHTTPSession session) {
        Map<String, String> params = new HashMap<>();
        try {
            session.parseBody(new HashMap<>());
            for (Map.Entry<String, List<String>> entry : session.getParameters().entrySet()) {
                params.put(entry.getKey(), entry.getValue().get(0));
            }
        } catch (IOException | ResponseException e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", e.getMessage());
        }
        String[] path = session.getUri().replaceAll("^/+", "").split("/");
        System.out.println("guide server: " + session.getMethod() + " " + session.getUri() + " " + params);
        if (path.length != 2 || !data.has(path[0])) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no such guide");
        }
        JsonObject answer;
        synchronized (this) {
            answer = answer(path[0], path[1], params);
        }
        if (answer == null) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no such call");
        }
        return newFixedLengthResponse(Response.Status.OK, "application/json", new Gson().toJson(answer));
    }

    private JsonObject answer(String country, String call, Map<String, String> p) {
        JsonObject guide = data.getAsJsonObject(country);
        String user = p.getOrDefault("user_id", "");
        switch (call) {
            case "checkUpdate":
                // The guide's update status as the data file gives it.
                return guide.has("update") ? ok("", guide.get("update")) : failed("not found");
            case "addUser":
            case "getUserId":
            case "getUser": {
                String device = p.getOrDefault("device_id", "");
                Integer id = users.get(country + "/" + device);
                if (id == null) {
                    id = users.size() + 1;
                    users.put(country + "/" + device, id);
                }
                JsonObject userData = new JsonObject();
                userData.addProperty("user_id", id);
                return ok("", userData);
            }
            case "getProviders":
                return providers(country, guide, p);
            case "getChannels":
                return channels(country, guide, p, user);
            case "saveSelectedChannels":
                selectedChannels.put(p.get("longitude") + "," + p.get("country_code") + "," + p.get("latitude"),
                        p.getOrDefault("ref_ids", ""));
                return ok("Saved", new JsonObject());
            case "getOnAir":
                return airings(country, guide, p, user, "onair");
            case "getMovies":
                return airings(country, guide, p, user, "movie");
            case "search":
                return airings(country, guide, p, user, "search");
            case "getChannelShows":
                return airings(country, guide, p, user, "channel");
            case "getShowDetails":
                // The India guide's show details; the UK and US guides name a channel's schedule so.
                if (country.equals("india")) {
                    return series(country, guide, p.get("programme_id"), user, "");
                }
                return airings(country, guide, p, user, "channel");
            case "getShowSeries":
            case "showDetails":
            case "fetchShowDetails":
                return series(country, guide, p.get("programme_id"), user, "");
            case "setReminder":
            case "getReminder":
            case "fetchReminderShows":
            case "getShowTime": {
                String key = country + "/" + user + "/" + p.get("programme_id");
                String message = "Removed";
                if (!reminders.remove(key)) {
                    reminders.add(key);
                    message = country.equals("india") ? "Added" : "success";
                }
                return series(country, guide, p.get("programme_id"), user, message);
            }
            case "addFavourite":
            case "setFavourite":
            case "updateFavourite": {
                String key = country + "/" + user + "/" + p.get("programme_id");
                boolean removed = favouriteShows.remove(key);
                if (!removed) {
                    favouriteShows.add(key);
                }
                JsonObject favourite = new JsonObject();
                if (country.equals("india")) {
                    favourite.addProperty("status", removed ? "Remove" : "Added");
                } else {
                    favourite.addProperty("message", removed ? "Removed" : "Added");
                }
                return ok("", favourite);
            }
            case "addFavouriteChannel": {
                String key = country + "/" + user + "/" + p.get("ref_id");
                boolean removed = favouriteChannels.remove(key);
                if (!removed) {
                    favouriteChannels.add(key);
                }
                JsonObject favourite = new JsonObject();
                favourite.addProperty("status", removed ? "Remove" : "Added");
                favourite.addProperty("message", removed ? "Removed" : "Added");
                return ok("", favourite);
            }
            case "removeReminders":
            case "removeAllReminders":
                return cleared(reminders, country + "/" + user + "/");
            case "removeFavChannels":
            case "removeAllFavouriteChannels":
                return cleared(favouriteChannels, country + "/" + user + "/");
            case "removeFavShows":
            case "removeAllFavouriteShows":
                return cleared(favouriteShows, country + "/" + user + "/");
            case "addTicket": {
                // A request for a missing remote (the IR part's AddTicketActivity): kept with its
                // fields, answered as that screen reads it.
                boolean stored = !p.getOrDefault("description", "").trim().isEmpty();
                if (stored) {
                    tickets.add(new HashMap<>(p));
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("ResponseCode", stored ? "1" : "0");
                answer.addProperty("ResponseMessage", stored ? "Submitted" : "Failed: description is empty");
                answer.addProperty("data", stored ? "Thank you, your request number is " + tickets.size() : "");
                return answer;
            }
            default:
                return null;
        }
    }

    /** The remote requests (addTicket) received so far. */
    public synchronized List<Map<String, String>> tickets() {
        return new ArrayList<>(tickets);
    }

    /** Status 1 in both spellings the guides read (int "Status", text "status"). */
    private static JsonObject ok(String message, JsonElement body) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", 1);
        answer.addProperty("status", "1");
        answer.addProperty("message", message);
        answer.add("data", body);
        return answer;
    }

    private static JsonObject failed(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", 0);
        answer.addProperty("status", "0");
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject cleared(Set<String> store, String prefix) {
        store.removeIf(key -> key.startsWith(prefix));
        JsonObject done = new JsonObject();
        done.addProperty("Status", 1);
        done.addProperty("status", "1");
        return ok("Removed", done);
    }

    private JsonObject providers(String country, JsonObject guide, Map<String, String> p) {
        JsonArray providers = new JsonArray();
        JsonArray served = null;
        if (country.equals("us")) {
            JsonObject zips = guide.getAsJsonObject("zip_codes");
            String zip = p.getOrDefault("zip_code", "");
            if (!zips.has(zip)) {
                return failed("No Result Found");
            }
            served = zips.getAsJsonArray(zip);
        }
        for (JsonElement element : guide.getAsJsonArray("providers")) {
            JsonObject provider = element.getAsJsonObject();
            if (served == null || served.contains(provider.get("id"))) {
                JsonObject entry = new JsonObject();
                entry.add("id", provider.get("id"));
                entry.add("name", provider.get("name"));
                entry.addProperty("image", "");
                providers.add(entry);
            }
        }
        if (country.equals("uk")) {
            JsonObject lists = new JsonObject();
            lists.add("provider", providers);
            lists.add("BBCNetwork", guide.get("bbc_regions"));
            lists.add("ITVNetwork", guide.get("itv_regions"));
            return ok("", lists);
        }
        if (country.equals("us")) {
            JsonObject lists = new JsonObject();
            lists.add("data", providers);
            return ok("", lists);
        }
        return ok("", providers);
    }

    /**
     * The channels a provider carries or, in the US, the channels picked for a location (all of
     * them while picking, when the call does not ask for the picked ones).
     */
    private List<JsonObject> carried(String country, JsonObject guide, Map<String, String> p, boolean usePicked) {
        JsonArray refIds = null;
        String picked = country.equals("us") && usePicked ? selectedChannels(p.get("longitude"), p.get("country_code"), p.get("latitude")) : null;
        if (picked != null && !picked.isEmpty()) {
            refIds = new JsonArray();
            for (String id : picked.split(",")) {
                refIds.add(Integer.parseInt(id.trim()));
            }
        } else if (p.containsKey("provider_id")) {
            for (JsonElement element : guide.getAsJsonArray("providers")) {
                if (element.getAsJsonObject().get("id").getAsString().equals(p.get("provider_id"))) {
                    refIds = element.getAsJsonObject().getAsJsonArray("channels");
                }
            }
        }
        String languages = p.getOrDefault("language", "All");
        List<JsonObject> channels = new ArrayList<>();
        for (JsonElement element : guide.getAsJsonArray("channels")) {
            JsonObject channel = element.getAsJsonObject();
            boolean inLanguage = languages.contains("All") || !channel.has("language")
                    || languages.contains(channel.get("language").getAsString());
            if ((refIds == null || refIds.contains(channel.get("ref_id"))) && inLanguage) {
                channels.add(channel);
            }
        }
        return channels;
    }

    private JsonObject channels(String country, JsonObject guide, Map<String, String> p, String user) {
        JsonArray channels = new JsonArray();
        for (JsonObject channel : carried(country, guide, p, "1".equals(p.get("picked")))) {
            JsonObject entry = channel.deepCopy();
            entry.addProperty("image", "");
            entry.addProperty("is_favorite", favouriteChannels.contains(country + "/" + user + "/" + channel.get("ref_id")) ? 1 : 0);
            channels.add(entry);
        }
        if (country.equals("us")) {
            JsonObject lists = new JsonObject();
            lists.add("data", channels);
            return ok("", lists);
        }
        return ok("", channels);
    }

    /** Airings with their programme and channel: on air now, movies, a search, or a channel's day. */
    private JsonObject airings(String country, JsonObject guide, Map<String, String> p, String user, String kind) {
        long now = System.currentTimeMillis();
        List<JsonObject> channels = kind.equals("channel") ? allChannels(guide) : carried(country, guide, p, true);
        String text = p.getOrDefault("text", "").toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonElement element : guide.getAsJsonArray("shows")) {
            JsonObject show = element.getAsJsonObject();
            JsonObject programme = programme(guide, show.get("programme_id").getAsString());
            JsonObject channel = channelOf(channels, programme.get("channel").getAsString());
            long start = startOf(show);
            long end = start + show.get("minutes").getAsLong() * 60000L;
            boolean match;
            switch (kind) {
                case "onair":
                    match = start <= now && now < end;
                    break;
                case "movie":
                    match = end > now && programme.get("type").getAsString().equals("movie");
                    break;
                case "search":
                    match = end > now && channel != null && (programme.get("title").getAsString().toLowerCase(Locale.ROOT).contains(text)
                            || channel.get("name").getAsString().toLowerCase(Locale.ROOT).contains(text));
                    break;
                default:
                    match = end > now && programme.get("channel").getAsString().equals(p.get("ref_id"));
            }
            if (match && channel != null) {
                JsonObject airing = airing(show);
                for (Map.Entry<String, JsonElement> field : programmeFields(country, programme, channel, user).entrySet()) {
                    if (!field.getKey().equals("id")) {
                        airing.add(field.getKey(), field.getValue());
                    }
                }
                airing.add("channel_name", channel.get("name"));
                list.add(airing);
            }
        }
        // India: data.programme (movies: data); UK: a channel's day in data.show, other lists in
        // data; US: data.data (search: data.Show with data.channel).
        JsonObject lists = new JsonObject();
        if (country.equals("india") && kind.equals("movie") || country.equals("uk") && !kind.equals("channel")) {
            return ok("", list);
        }
        if (country.equals("us") && (kind.equals("search") || kind.equals("onair"))) {
            JsonArray named = new JsonArray();
            for (JsonObject channel : channels) {
                if (channel.get("name").getAsString().toLowerCase(Locale.ROOT).contains(text)) {
                    named.add(channel);
                }
            }
            lists.add("Show", list);
            lists.add("channel", named);
            return ok("", lists);
        }
        lists.add(country.equals("uk") ? "show" : country.equals("us") ? "data" : "programme", list);
        return ok("", lists);
    }

    /** A programme with all its airings, as the show-details and reminder calls answer. */
    private JsonObject series(String country, JsonObject guide, String programmeId, String user, String message) {
        JsonObject programme = programme(guide, programmeId);
        if (programme == null) {
            return failed("No such programme");
        }
        JsonObject channel = channelOf(allChannels(guide), programme.get("channel").getAsString());
        JsonArray programmes = new JsonArray();
        programmes.add(programmeFields(country, programme, channel, user));
        JsonArray shows = new JsonArray();
        for (JsonElement element : guide.getAsJsonArray("shows")) {
            if (element.getAsJsonObject().get("programme_id").getAsString().equals(programmeId)) {
                JsonObject airing = airing(element.getAsJsonObject());
                // each airing tells what it is about (the UK show screen reads it from there)
                airing.add("desciption", programme.get("desciption"));
                shows.add(airing);
            }
        }
        JsonObject body = new JsonObject();
        body.add("programme", programmes);
        body.add("list", shows);
        body.add("shows", shows);
        return ok(message, body);
    }

    private JsonObject programmeFields(String country, JsonObject programme, JsonObject channel, String user) {
        String key = country + "/" + user + "/" + programme.get("id").getAsString();
        JsonObject fields = new JsonObject();
        fields.add("id", programme.get("id"));
        fields.add("programme_id", programme.get("id"));
        fields.add("title", programme.get("title"));
        fields.add("genre", programme.get("genre"));
        fields.add("type", programme.get("type"));
        fields.add("desciption", programme.get("desciption"));
        fields.addProperty("image", "");
        fields.addProperty("status", 1);
        fields.add("ref_id", channel.get("ref_id"));
        fields.add("name", channel.get("name"));
        fields.add("display_no", channel.get("display_no"));
        if (channel.has("language")) {
            fields.add("language", channel.get("language"));
        }
        fields.addProperty("is_remainder", reminders.contains(key) ? 1 : 0);
        fields.addProperty("remainder", reminders.contains(key) ? 1 : 0);
        fields.addProperty("is_favorite", favouriteShows.contains(key) ? 1 : 0);
        return fields;
    }

    private JsonObject airing(JsonObject show) {
        long start = startOf(show);
        long end = start + show.get("minutes").getAsLong() * 60000L;
        SimpleDateFormat clock = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        JsonObject airing = new JsonObject();
        airing.add("id", show.get("id"));
        airing.add("programme_id", show.get("programme_id"));
        airing.addProperty("start", String.valueOf(start));
        airing.addProperty("end", String.valueOf(end));
        airing.addProperty("start_at", clock.format(new Date(start)));
        airing.addProperty("end_at", clock.format(new Date(end)));
        airing.addProperty("show_date", new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(start)));
        return airing;
    }

    private long startOf(JsonObject show) {
        return startMillis + show.get("start").getAsLong() * 60000L;
    }

    private static JsonObject programme(JsonObject guide, String id) {
        for (JsonElement element : guide.getAsJsonArray("programmes")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> allChannels(JsonObject guide) {
        List<JsonObject> channels = new ArrayList<>();
        for (JsonElement element : guide.getAsJsonArray("channels")) {
            channels.add(element.getAsJsonObject());
        }
        return channels;
    }

    private static JsonObject channelOf(List<JsonObject> channels, String refId) {
        for (JsonObject channel : channels) {
            if (channel.get("ref_id").getAsString().equals(refId)) {
                return channel;
            }
        }
        return null;
    }
}
