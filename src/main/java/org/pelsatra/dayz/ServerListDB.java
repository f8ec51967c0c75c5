/*
 * Holds one row of the saved-servers table: a numeric id plus six text fields. The constructor
 * without an id leaves _id at 0, which is how rows are built before insert, since the table
 * assigns the key. The full constructor and setID carry the key read back from the database so a
 * row can be deleted by id later.
 */
package org.pelsatra.dayz;

public class ServerListDB {

	int _id;
	String _serverid;
	String _name;
	String _host;
	String _port;
	String _island;
	String _country;

	// Empty constructor
	public ServerListDB() {

	}
	// constructor
	public ServerListDB(int id, String serverid, String name, String host, String port, String island, String country){
		// The id must be the table's _id value, because deleteServer matches on that column.
		this._id = id;
		this._serverid = serverid;
		this._name = name;
		this._host = host;
		this._port = port;
		this._island = island;
		this._country = country;
	}

	// constructor
	public ServerListDB(String serverid, String name, String host, String port, String island, String country){
		// _id keeps Java's int default of 0 here; addServer never writes it, so this value never
		// reaches the table.
		this._serverid = serverid;
		this._name = name;
		this._host = host;
		this._port = port;
		this._island = island;
		this._country = country;
	}
	// getting ID
	public int getID(){
		return this._id;
	}

	// setting id
	public void setID(int id){
		this._id = id;
	}

	// getting serverid
	public String getServerId(){
		return this._serverid;
	}

	// setting serverid
	public void setServerId(String serverid){
		this._serverid = serverid;
	}

	// getting name
	public String getName(){
		return this._name;
	}

	// setting name
	public void setName(String name){
		this._name = name;
	}

	// getting host
	public String getHost(){
		return this._host;
	}

	// setting host
	public void setHost(String host){
		this._host = host;
	}

	// getting port
	public String getPort(){
		return this._port;
	}

	// setting port
	public void setPort(String port){
		this._port = port;
	}

	// getting island
	public String getIsland(){
		return this._island;
	}

	// setting island
	public void setIsland(String island){
		this._island = island;
	}

	// getting country
	public String getCountry(){
		return this._country;
	}

	// setting country
	public void setCountry(String country){
		this._country = country;
	}
}
