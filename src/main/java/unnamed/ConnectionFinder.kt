package unnamed

import java.io.IOException
import java.net.Socket
import java.security.NoSuchAlgorithmException

/**
 * Finds connections for a call. This uses the following strategies:
 *
 *  1. If the current call already has a connection to the same host and port, it is used.
 *
 *  2. If there is a connection in the pool that can satisfy the request it is used.
 *
 *  3. If there's a route to retry, a new connection is made to it.
 *
 *  4. Otherwise a new route is selected and a new connection is made to it.
 */
class ConnectionFinder(
    val connectionPool: ConnectionPool,
    val address: Address,
    val call: Call2,
) {
    /**
     * Failure counters for the current attempt. A new-connection attempt resets them, and
     * trackFailure adds to one of them by exception kind.
     */
    var refusedStreamCount = 0
    var shutdownCount = 0
    var otherFailureCount = 0

    /** A route to try next, kept when a new connection was dropped in favour of a pooled one. */
    var failedRoute: ConnectionRoute? = null
    /**
     * The current batch of routes, read through nextRouteIndex. routeSelector is created on first
     * need and reused across passes of the loop.
     */
    var routeSelection: RouteSelection? = null
    var routeSelector: FrameRectProvider? = null

    /**
     * Returns a connection to host a new stream. This prefers the existing connection if it exists,
     * then the pool, finally building a new connection. Unhealthy connections are discarded and the
     * search is repeated while routes are left.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun findConnection(
        connectTimeout: Int,
        connectionRetryEnabled: Boolean,
        doExtensiveHealthChecks: Boolean,
        readTimeout: Int,
        writeTimeout: Int,
    ): RealConnection? {
        // Each pass either returns a healthy connection or marks the candidate unusable and tries
        // again. Cancelling the call ends the loop with null.
        while (!call.isCanceled()) {
            val callConnection = call.connection
            var reused: RealConnection? = null
            if (callConnection != null) {
                // The socket released from the call is closed only after the lock on
                // callConnection is left.
                val toClose: Socket? =
                    synchronized(callConnection) {
                        if (!callConnection.noNewExchanges) {
                            val connectionUrl = callConnection.route.address.url
                            val url = address.url
                            // Keep the call's connection only while it points at the same host and port.
                            if (connectionUrl.port == url.port && connectionUrl.host == url.host) {
                                null
                            } else {
                                call.releaseConnectionNoEvents()
                            }
                        } else {
                            call.releaseConnectionNoEvents()
                        }
                    }

                // If the call still holds its connection, nothing was released, so the check
                // requires toClose to be null.
                if (call.connection != null) {
                    check(toClose == null)
                    reused = callConnection
                } else {
                    toClose?.closeQuietly()
                }
            }

            val candidate: RealConnection =
                reused ?: run newConnection@{
                    // The counters are reset only when a new connection is sought, not when the
                    // call's own connection is kept.
                    refusedStreamCount = 0
                    shutdownCount = 0
                    otherFailureCount = 0

                    // Attempt to get a connection from the pool.
                    if (connectionPool.tryAcquire(address, call, null, false)) {
                        return@newConnection call.connection!!
                    }

                    // Attempt to create a new connection.
                    val route: ConnectionRoute
                    val routes: List<ConnectionRoute>?
                    val retryRoute = failedRoute
                    // A retry route is used once: it is cleared before connecting to it.
                    if (retryRoute != null) {
                        failedRoute = null
                        route = retryRoute
                        // routes stays null unless a fresh selection was just made. Only then does
                        // tryAcquire get a route list.
                        routes = null
                    } else {
                        val existingRouteSelection = routeSelection
                        if (existingRouteSelection == null || !existingRouteSelection.hasNext()) {
                            val localRouteSelector =
                                routeSelector
                                    ?: FrameRectProvider(
                                        address,
                                        call.client.routeDatabase,
                                        call,
                                    ).also {
                                        this.routeSelector = it
                                    }
                            val freshRouteSelection = localRouteSelector.next()
                            routeSelection = freshRouteSelection
                            routes = freshRouteSelection.routes

                            if (call.isCanceled()) {
                                ErrorLogger.log("Canceled")
                                return null
                            }

                            // A second pool lookup with the new route list. It runs before any
                            // connect, so a pooled match costs no new socket.
                            if (connectionPool.tryAcquire(address, call, routes, false)) {
                                return@newConnection call.connection!!
                            }

                            // An empty fresh selection throws NoSuchElementException rather than
                            // returning.
                            if (!freshRouteSelection.hasNext()) throw NoSuchElementException()
                            // The cursor moves past the chosen route. At index 0 this takes
                            // routes[0] and leaves 1.
                            route = freshRouteSelection.routes[freshRouteSelection.nextRouteIndex++]
                        } else {
                            if (!existingRouteSelection.hasNext()) throw NoSuchElementException()
                            route = existingRouteSelection.routes[existingRouteSelection.nextRouteIndex++]
                            routes = null
                        }
                    }

                    val newConnection = RealConnection(connectionPool, route)
                    // The connection is reachable for cancellation only while connect runs. The
                    // finally block clears it even when connect throws.
                    call.connectionToCancel = newConnection
                    try {
                        newConnection.connect(
                            connectTimeout,
                            readTimeout,
                            writeTimeout,
                            connectionRetryEnabled,
                            call,
                        )
                    } finally {
                        call.connectionToCancel = null
                    }
                    // The route is recorded as connected only after connect returns without
                    // throwing.
                    call.client.routeDatabase.connected(route)

                    // If another call connected to this host meanwhile, use its connection and drop this one.
                    if (connectionPool.tryAcquire(address, call, routes, true)) {
                        val result = call.connection!!
                        // The dropped connection's route is kept so the next search tries it
                        // first.
                        failedRoute = route
                        newConnection.socket!!.closeQuietly()
                        result
                    } else {
                        // Adding to the pool and attaching to the call happen under one lock on
                        // newConnection.
                        synchronized(newConnection) {
                            connectionPool.connections.add(newConnection)
                            connectionPool.cleanupQueue.schedule(connectionPool.cleanupTask)
                            call.acquireConnectionNoEvents(newConnection)
                        }
                        newConnection
                    }
                }

            if (candidate.isHealthy(doExtensiveHealthChecks)) {
                return candidate
            }
            // An unhealthy candidate is marked so it takes no new exchanges, and the search
            // repeats.
            candidate.noNewExchanges()

            // Retry while there are routes left to try.
            if (failedRoute == null) {
                val localRouteSelection = routeSelection
                // A pass goes on while routes remain in the selection or the selector. It returns
                // null once both are spent.
                if (localRouteSelection != null && !localRouteSelection.hasNext()) {
                    val routesSelectionLeft = routeSelector?.hasNext() ?: true
                    if (routesSelectionLeft) continue
                    ErrorLogger.log("exhausted all routes")
                    return null
                }
            }
        }
        ErrorLogger.log("Canceled")
        return null
    }

    /** Records a failed connection attempt by the kind of its exception. */
    fun trackFailure(e: IOException) {
        // Any tracked failure drops the pending retry route. Error code 8 counts as a refused
        // stream.
        failedRoute = null
        if ((e is RouteException && e.errorCode == 8)) {
            refusedStreamCount++
            return
        }
        if (e is ConnectionShutdownException) {
            shutdownCount++
            return
        }
        otherFailureCount++
    }
}
