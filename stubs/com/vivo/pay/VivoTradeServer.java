// Stand-in for vivo's trade server (billing is not rebuilt), on 127.0.0.1: answers MyPay's order form.
package com.vivo.pay;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class VivoTradeServer {
	private HttpServer server;
	// the last form that came in
	public volatile Map<String, String> lastForm;

	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/vcoin/trade", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> form = new HashMap<String, String>();
				for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
					String[] kv = pair.split("=", 2);
					form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
				}
				lastForm = form;
				byte[] answer = answer(form).getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, answer.length);
				exchange.getResponseBody().write(answer);
				exchange.close();
			}
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/vcoin/trade";
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * Checks only that five fields are non-empty and that orderAmount is 1 to 999999999 after
	 * optional leading zeros; the signature's value is not verified, unlike vivo's trade server.
	 */
	private static String answer(Map<String, String> form) {
		for (String field : new String[] {"cpId", "appId", "cpOrderNumber", "orderTitle", "signature"}) {
			if (form.getOrDefault(field, "").isEmpty()) {
				return "{\"respCode\":\"400\",\"respMsg\":\"missing " + field + "\"}";
			}
		}
		if (!form.getOrDefault("orderAmount", "").matches("0*[1-9][0-9]{0,8}")) {
			return "{\"respCode\":\"400\",\"respMsg\":\"bad orderAmount\"}";
		}
		return "{\"respCode\":\"200\",\"respMsg\":\"ok\",\"orderNumber\":\"" + UUID.randomUUID().toString().replace("-", "")
				+ "\",\"accessKey\":\"" + UUID.randomUUID() + "\"}";
	}
}
