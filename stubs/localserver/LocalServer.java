// Stand-in for the servers the app talks to that cannot be had here: the YouTube Data API v3 (the
// playlistItems, search and videos calls that GetPlaylistAsyncTask makes through the
// google-api-services-youtube client), the stream channel-list and token services and the app
// download hosts. The JDK's own HTTP server on 127.0.0.1, answering from the files of the data
// folder named by the system property "masterapp.stubs.data" (default stubs/data).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Answers:
 * <ul>
 * <li>GET /files/&lt;path&gt;: the file www/&lt;path&gt; of the data folder, 404 when missing.</li>
 * <li>GET /token?password=&lt;p&gt;: the token that tokens.properties gives for p (lines
 * password=token) as text, 403 for an unknown password.</li>
 * <li>GET /youtube/v3/playlistItems, /youtube/v3/search and /youtube/v3/videos: YouTube Data API
 * v3 answers built from youtube.json ({"videos":[{"id","title","description","duration","views",
 * "playlists":[...]}]}); a missing required parameter gives 400 with a JSON error.</li>
 * </ul>
 */
public class LocalServer
{
    /** System property naming the data folder. */
    public static final String DATA_PROPERTY = "masterapp.stubs.data";

    private static HttpServer server;

    /**
     * Starts the server on the port (0 picks a free one) and returns its base URL, such as
     * "http://127.0.0.1:8765". When it already runs on that port, or port is 0, it keeps running.
     */
    public static synchronized String start(int port)
    {
        if (server != null)
        {
            if (port == 0 || port == server.getAddress().getPort())
            {
                return baseUrl();
            }
            stop();
        }
        try
        {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e)
        {
            throw new UncheckedIOException("Cannot start the local server on port " + port, e);
        }
        server.createContext("/", new HttpHandler()
        {
            @Override
            public void handle(HttpExchange exchange) throws IOException
            {
                respond(exchange);
            }
        });
        server.start();
        return baseUrl();
    }

    public static synchronized void stop()
    {
        if (server != null)
        {
            server.stop(0);
            server = null;
        }
    }

    /** Runs the server alone: the port is the first argument, 8765 by default. */
    public static void main(String[] args) throws InterruptedException
    {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Local server at " + url + ", data from " + dataDir().getAbsolutePath());
        Thread.currentThread().join();
    }

    private static String baseUrl()
    {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static File dataDir()
    {
        return new File(System.getProperty(DATA_PROPERTY, "stubs/data"));
    }

    private static void respond(HttpExchange exchange) throws IOException
    {
        Response response;
        try
        {
            response = answer(exchange.getRequestMethod(), exchange.getRequestURI());
        } catch (Exception e)
        {
            response = Response.text(500, "Internal error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        // a length of 0 would mean a chunked body; -1 is an empty one
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        exchange.getResponseBody().write(response.body);
        exchange.close();
    }

    private static Response answer(String method, URI target) throws IOException
    {
        if (!method.equals("GET"))
        {
            return Response.text(405, "Only GET is served");
        }
        String path = target.getRawPath();
        Map<String, String> query = parseQuery(target.getRawQuery() == null ? "" : target.getRawQuery());

        if (path.startsWith("/files/"))
        {
            return file(URLDecoder.decode(path.substring("/files/".length()).replace("+", "%2B"), "UTF-8"));
        } else if (path.equals("/token"))
        {
            return token(query.get("password"));
        } else if (path.startsWith("/youtube/v3/"))
        {
            return youtube(path.substring("/youtube/v3/".length()), query);
        }
        return Response.text(404, "Not found: " + path);
    }

    private static Map<String, String> parseQuery(String query) throws IOException
    {
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : query.split("&"))
        {
            if (pair.isEmpty())
            {
                continue;
            }
            int equals = pair.indexOf('=');
            String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
            String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
            if (!params.containsKey(name))
            {
                params.put(name, value);
            }
        }
        return params;
    }

    private static Response file(String relativePath) throws IOException
    {
        File www = new File(dataDir(), "www").getCanonicalFile();
        File file = new File(www, relativePath).getCanonicalFile();
        if (!file.getPath().startsWith(www.getPath() + File.separator) || !file.isFile())
        {
            return Response.text(404, "No such file: " + relativePath);
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        String type = "application/octet-stream";
        if (name.endsWith(".json"))
        {
            type = "application/json";
        } else if (name.endsWith(".xml"))
        {
            type = "text/xml";
        } else if (name.endsWith(".html"))
        {
            type = "text/html";
        } else if (name.endsWith(".m3u8"))
        {
            type = "application/vnd.apple.mpegurl";
        } else if (name.endsWith(".apk"))
        {
            type = "application/vnd.android.package-archive";
        }
        return new Response(200, type, Files.readAllBytes(file.toPath()));
    }

    private static Response token(String password) throws IOException
    {
        Properties tokens = new Properties();
        Reader reader = new InputStreamReader(new FileInputStream(new File(dataDir(), "tokens.properties")), StandardCharsets.UTF_8);
        try
        {
            tokens.load(reader);
        } finally
        {
            reader.close();
        }
        String token = password == null ? null : tokens.getProperty(password);
        if (token == null)
        {
            return Response.text(403, "Unknown password");
        }
        return Response.text(200, token);
    }

    /**
     * The key parameter is never checked here, unlike the YouTube Data API, which rejects a
     * request that carries no API key or OAuth token.
     */
    private static Response youtube(String resource, Map<String, String> query) throws IOException
    {
        if (!resource.equals("playlistItems") && !resource.equals("search") && !resource.equals("videos"))
        {
            return youtubeError(404, "Not found: " + resource);
        }
        String part = query.get("part");
        if (part == null || part.isEmpty())
        {
            return youtubeError(400, "Required parameter: part");
        }
        List<String> parts = new ArrayList<String>();
        for (String name : part.split(","))
        {
            parts.add(name.trim());
        }
        int maxResults = 5;
        if (query.containsKey("maxResults"))
        {
            try
            {
                maxResults = Integer.parseInt(query.get("maxResults"));
            } catch (NumberFormatException e)
            {
                maxResults = -1;
            }
            if (maxResults < 0 || maxResults > 50)
            {
                return youtubeError(400, "Invalid value for parameter maxResults: " + query.get("maxResults"));
            }
        }

        List<JsonObject> found = new ArrayList<JsonObject>();
        String kind;
        if (resource.equals("playlistItems"))
        {
            kind = "youtube#playlistItemListResponse";
            String playlistId = query.get("playlistId");
            if (playlistId == null || playlistId.isEmpty())
            {
                // Items are selected only by playlistId in this stub, while the real playlistItems
                // call also accepts an id filter in its place.
                return youtubeError(400, "Required parameter: playlistId");
            }
            for (JsonObject video : videos())
            {
                if (video.has("playlists") && video.getAsJsonArray("playlists").contains(new JsonPrimitive(playlistId)))
                {
                    found.add(video);
                }
            }
        } else if (resource.equals("search"))
        {
            kind = "youtube#searchListResponse";
            String type = query.get("type");
            // Each whitespace-separated word of q must occur in the title plus description,
            // ignoring case; results keep file order with no relevance ranking, unlike the real
            // search. A missing or empty q splits to one empty word, which every text contains, so
            // all videos match.
            String q = query.containsKey("q") ? query.get("q").toLowerCase(Locale.ROOT) : "";
            for (JsonObject video : videos())
            {
                String text = (string(video, "title") + " " + string(video, "description")).toLowerCase(Locale.ROOT);
                // A type that names no video gives no results here, where the real search would
                // return channels or playlists.
                boolean matches = type == null || type.isEmpty() || type.contains("video");
                for (String word : q.trim().split("\\s+"))
                {
                    matches = matches && text.contains(word);
                }
                if (matches)
                {
                    found.add(video);
                }
            }
        } else
        {
            kind = "youtube#videoListResponse";
            String ids = query.get("id");
            if (ids == null || ids.isEmpty())
            {
                // Only id is accepted here; the real videos call also accepts chart or myRating as
                // the filter.
                return youtubeError(400, "Required parameter: id");
            }
            List<JsonObject> videos = videos();
            for (String id : ids.split(","))
            {
                for (JsonObject video : videos)
                {
                    if (string(video, "id").equals(id.trim()))
                    {
                        found.add(video);
                        break;
                    }
                }
            }
        }

        int start = 0;
        String pageToken = query.get("pageToken");
        if (pageToken != null && !pageToken.isEmpty())
        {
            try
            {
                // Page tokens here are "page" followed by the start index, for example "page5"
                // when maxResults is 5, whereas real tokens are opaque strings.
                start = Integer.parseInt(pageToken.substring("page".length()));
            } catch (RuntimeException e)
            {
                start = -1;
            }
            if (!pageToken.startsWith("page") || start < 0 || start > found.size())
            {
                return youtubeError(400, "Invalid page token: " + pageToken);
            }
        }
        int end = Math.min(found.size(), start + maxResults);

        // Responses carry no etag, unlike real YouTube Data API responses.
        JsonObject response = new JsonObject();
        response.addProperty("kind", kind);
        if (end < found.size())
        {
            response.addProperty("nextPageToken", "page" + end);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", found.size());
        pageInfo.addProperty("resultsPerPage", maxResults);
        response.add("pageInfo", pageInfo);
        JsonArray items = new JsonArray();
        for (int i = start; i < end; i++)
        {
            JsonObject video = found.get(i);
            if (resource.equals("playlistItems"))
            {
                items.add(playlistItem(video, query.get("playlistId"), i, parts));
            } else if (resource.equals("search"))
            {
                items.add(searchResult(video, parts));
            } else
            {
                items.add(video(video, parts));
            }
        }
        response.add("items", items);
        return new Response(200, "application/json; charset=utf-8", response.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject playlistItem(JsonObject video, String playlistId, int position, List<String> parts)
    {
        String videoId = string(video, "id");
        JsonObject item = new JsonObject();
        item.addProperty("kind", "youtube#playlistItem");
        item.addProperty("id", playlistId + "." + videoId);
        if (parts.contains("snippet"))
        {
            JsonObject snippet = snippet(video);
            snippet.addProperty("playlistId", playlistId);
            snippet.addProperty("position", position);
            JsonObject resourceId = new JsonObject();
            resourceId.addProperty("kind", "youtube#video");
            resourceId.addProperty("videoId", videoId);
            snippet.add("resourceId", resourceId);
            item.add("snippet", snippet);
        }
        if (parts.contains("contentDetails"))
        {
            JsonObject contentDetails = new JsonObject();
            contentDetails.addProperty("videoId", videoId);
            item.add("contentDetails", contentDetails);
        }
        return item;
    }

    private static JsonObject searchResult(JsonObject video, List<String> parts)
    {
        JsonObject result = new JsonObject();
        result.addProperty("kind", "youtube#searchResult");
        JsonObject id = new JsonObject();
        id.addProperty("kind", "youtube#video");
        id.addProperty("videoId", string(video, "id"));
        result.add("id", id);
        if (parts.contains("snippet"))
        {
            result.add("snippet", snippet(video));
        }
        return result;
    }

    private static JsonObject video(JsonObject video, List<String> parts)
    {
        JsonObject result = new JsonObject();
        result.addProperty("kind", "youtube#video");
        result.addProperty("id", string(video, "id"));
        if (parts.contains("snippet"))
        {
            result.add("snippet", snippet(video));
        }
        if (parts.contains("contentDetails"))
        {
            JsonObject contentDetails = new JsonObject();
            contentDetails.addProperty("duration", string(video, "duration"));
            result.add("contentDetails", contentDetails);
        }
        if (parts.contains("statistics"))
        {
            JsonObject statistics = new JsonObject();
            statistics.addProperty("viewCount", string(video, "views"));
            result.add("statistics", statistics);
        }
        return result;
    }

    private static JsonObject snippet(JsonObject video)
    {
        String id = string(video, "id");
        JsonObject snippet = new JsonObject();
        snippet.addProperty("title", string(video, "title"));
        snippet.addProperty("description", string(video, "description"));
        JsonObject thumbnails = new JsonObject();
        // Thumbnails carry only a url, without the width and height of real ones, and the snippet
        // lacks fields such as publishedAt and channelId.
        String[][] sizes = {{"default", "default"}, {"medium", "mqdefault"}, {"high", "hqdefault"}};
        for (String[] size : sizes)
        {
            JsonObject thumbnail = new JsonObject();
            thumbnail.addProperty("url", "https://img.youtube.com/vi/" + id + "/" + size[1] + ".jpg");
            thumbnails.add(size[0], thumbnail);
        }
        snippet.add("thumbnails", thumbnails);
        return snippet;
    }

    private static List<JsonObject> videos() throws IOException
    {
        Reader reader = new InputStreamReader(new FileInputStream(new File(dataDir(), "youtube.json")), StandardCharsets.UTF_8);
        try
        {
            List<JsonObject> videos = new ArrayList<JsonObject>();
            for (JsonElement video : new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("videos"))
            {
                videos.add(video.getAsJsonObject());
            }
            return videos;
        } finally
        {
            reader.close();
        }
    }

    private static String string(JsonObject object, String name)
    {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private static Response youtubeError(int code, String message)
    {
        // The error body holds only code and message, without the errors array that real API
        // errors include.
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return new Response(code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static class Response
    {
        final int status;
        final String contentType;
        final byte[] body;

        Response(int status, String contentType, byte[] body)
        {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Response text(int status, String text)
        {
            return new Response(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
