/*
 * Stand-in for the game SDK's backend (a game's server, not in this project): a small HTTP server
 * on loopback at the port of the manifest's F_SERVER. POST /login exchanges a channel uin and token
 * for this backend's guid and token, /order creates an order, /log takes a log post. Each request's
 * sign is checked with the game key; each request is printed as "backend ...".
 */
package com.evvonor.backend;

import android.text.TextUtils;

import com.evvonor.utils.FSDKGetPaySignUtils;
import com.evvonor.utils.MD5Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.veltevio.sdkf.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkBackend {
	private final HttpServer server;
	private final String gameKey;
	private final Map<String, String> guids = new HashMap<String, String>();
	private int orders;

	public SdkBackend(String serverUrl, String gameKey) throws IOException {
		this.gameKey = gameKey;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(serverUrl).getPort()), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body;
				try {
					body = answer(exchange.getRequestURI().getPath(), form(exchange.getRequestBody())).toString().getBytes("utf-8");
				} catch (JSONException e) {
					throw new IOException(e);
				}
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized JSONObject answer(String path, Map<String, String> params) throws JSONException {
		JSONObject data = new JSONObject();
		String sign = params.remove("sign");
		if ("/log".equals(path)) {
			System.out.println("backend log " + params.get("action") + " " + params.get("status") + " role " + params.get("role_info"));
			return reply(0, "ok", null);
		}
		if ("/login".equals(path)) {
			if (!MD5Utils.MD5(FSDKGetPaySignUtils.signText(params, gameKey)).equals(sign)) {
				System.out.println("backend login refused: sign");
				return reply(1, "sign error", null);
			}
			if (TextUtils.isEmpty(params.get("uin")) || TextUtils.isEmpty(params.get("token"))) {
				System.out.println("backend login refused: no channel token");
				return reply(2, "token invalid", null);
			}
			String user = params.get("union_id") + ":" + params.get("uin");
			if (!guids.containsKey(user)) {
				guids.put(user, UUID.randomUUID().toString());
			}
			data.put("guid", guids.get(user));
			data.put("token", UUID.randomUUID().toString().replace("-", ""));
			System.out.println("backend login " + user + " -> guid " + data.getString("guid"));
			return reply(0, "ok", data);
		}
		if ("/order".equals(path)) {
			Map<String, String> signed = new TreeMap<String, String>();
			for (String key : new String[] { "game_id", "money", "order_id", "product_id", "union_id", "user_id" }) {
				signed.put(key, params.get(key));
			}
			if (!MD5Utils.MD5(FSDKGetPaySignUtils.signText(signed, gameKey)).equals(sign)) {
				System.out.println("backend order refused: sign");
				return reply(1, "sign error", null);
			}
			if (!guids.containsValue(params.get("user_id"))) {
				System.out.println("backend order refused: unknown user " + params.get("user_id"));
				return reply(3, "user not logged in", null);
			}
			data.put("order_id", String.format("F%s%04d", params.get("game_id"), ++orders));
			data.put("cp_order_id", params.get("order_id"));
			data.put("money", params.get("money"));
			System.out.println("backend order " + data.getString("order_id") + " for " + params.get("order_id") + ", " + params.get("money"));
			return reply(0, "ok", data);
		}
		return reply(404, "no such path " + path, null);
	}

	private static JSONObject reply(int code, String msg, JSONObject data) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("code", code);
		json.put("msg", msg);
		if (data != null) {
			json.put("data", data);
		}
		return json;
	}

	private static Map<String, String> form(InputStream in) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : StreamUtils.readString(in, "utf-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "utf-8"), URLDecoder.decode(pair.substring(eq + 1), "utf-8"));
			}
		}
		return params;
	}
}
