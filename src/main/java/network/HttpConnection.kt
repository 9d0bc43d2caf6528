package network

import java.net.HttpURLConnection

/** An opened GET connection, as GeometryUtils.openConnection2 hands it back. */
class HttpConnection(val connection: HttpURLConnection)
