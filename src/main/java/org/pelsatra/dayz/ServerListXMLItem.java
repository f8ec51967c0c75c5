/*
 * Collects parsed server fields in seven parallel lists. Each set method appends instead of
 * replacing, so calling every setter once per server keeps index i pointing to the same server
 * across all lists. Each get method returns the list itself, not a copy, so appends made later are
 * seen by whoever holds it.
 */
package org.pelsatra.dayz;

import java.util.ArrayList;

public class ServerListXMLItem {

	ArrayList<String> serverid = new ArrayList<String>();
	ArrayList<String> name = new ArrayList<String>();
	ArrayList<String> host = new ArrayList<String>();
	ArrayList<String> port = new ArrayList<String>();
	ArrayList<String> island = new ArrayList<String>();
	ArrayList<String> country = new ArrayList<String>();
	ArrayList<String> mission = new ArrayList<String>();

	public ArrayList<String> getServerId() {
		return serverid;
	}

	public void setServerId(String serverid) {
		// Appends; calling this twice for one server shifts this list by one against the others.
		this.serverid.add(serverid);
	}

	public ArrayList<String> getName() {
		return name;
	}

	public void setName(String name) {
		this.name.add(name);
	}

	public ArrayList<String> getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host.add(host);
	}

	public ArrayList<String> getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port.add(port);
	}

	public ArrayList<String> getIsland() {
		return island;
	}

	public void setIsland(String island) {
		this.island.add(island);
	}

	public ArrayList<String> getMission() {
		return mission;
	}

	public void setMission(String mission) {
		this.mission.add(mission);
	}

	public ArrayList<String> getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country.add(country);
	}
}
