/*
 * Holds server fields as six parallel string lists, one per attribute. A server's values line up
 * by index only when each setter is called once per server in the same order.
 */
package org.pelsatra.dayz;

import java.util.ArrayList;

public class ServerListItem {	
	ArrayList<String> name = new ArrayList<String>();
	ArrayList<String> host = new ArrayList<String>();
	ArrayList<String> port = new ArrayList<String>();
	ArrayList<String> island = new ArrayList<String>();
	ArrayList<String> passworded = new ArrayList<String>();
	ArrayList<String> country = new ArrayList<String>();
	
	public ArrayList<String> getName() {
		return name;
	}
	
	/**
	 * Appends instead of replacing, so each call adds one entry to the list; the getter returns
	 * that same list, not a copy.
	 */
	public void setName(String instance) {
		this.name.add(instance);
	}
	
	public ArrayList<String> getHost() {
		return host;
	}
	
	public void setHost(String instance) {
		this.host.add(instance);
	}
	
	public ArrayList<String> getPort() {
		return port;
	}
	
	public void setPort(String instance) {
		this.port.add(instance);
	}
	
	public ArrayList<String> getIsland() {
		return island;
	}
	
	public void setIsland(String instance) {
		this.island.add(instance);
	}
	
	public ArrayList<String> getPassworded() {
		return passworded;
	}
	
	public void setPassworded(String instance) {
		this.passworded.add(instance);
	}
	
	public ArrayList<String> getCountry() {
		return country;
	}
	
	public void setCountry(String instance) {
		this.country.add(instance);
	}	
}
