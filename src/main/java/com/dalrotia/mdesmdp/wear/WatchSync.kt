/*
 * Sends string messages to connected Wear OS nodes, choosing a message path from a type string.
 * notifyWatch uses cached node IDs when they exist; otherwise it fetches the connected nodes on a
 * background executor and sends to those it found. The fetch caches the IDs only after the node
 * task completes with a non-empty set. Each send runs on a new thread and is skipped unless the
 * localized "isWatchEnabled" value is true. A trip message is first reduced to the next upcoming
 * trip, given stored boarding passes whose flight and cities match each segment, and then
 * serialized with GSON.
 */
package com.dalrotia.mdesmdp.wear

import android.content.Context
import app.booking.boardingpass.BoardingPass
import app.booking.boardingpass.BoardingPass as StoredBoardingPass
import app.booking.boardingpass.BoardingPass2
import app.booking.model.TripInfo
import app.booking.model.TripSegment
import app.localization.LocalizationCache
import app.storage.database.EntryStore
import app.trip.airparser.TripListStore
import app.trip.checkin.findMatchingSegments
import app.ui.snackbar.StringUtils
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GSON
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.asyncCoroutinesExecutor
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.concurrent.thread
import timber.log.Timber

/**
 * Singleton
 */
object WatchSync {

    /**
     * This is set only from a non-empty fetch result, so until then every notifyWatch call fetches
     * nodes again.
     */
    private lateinit var nodes: Collection<String>

    private lateinit var nodeListTask: Task<List<Node>>

    fun notifyWatch(context: Context, message: String, type: String) {
        if (::nodes.isInitialized) {
            for (node in nodes) {
                sendMessageToNode(type, context, node, message)
            }

            return
        }

        // The second block receives the fetched node set and sends the message to each ID; a null
        // or empty set sends nothing.
        asyncCoroutinesExecutor({
            fetchConnectedNodes(context)
        }, { nodes ->
            if (!nodes.isNullOrEmpty()) {
                nodes.forEach { nodeId ->
                    sendMessageToNode(type, context, nodeId, message)
                }
            }
        })

        Timber.e("Watch Nodes could not be initialized")
    }

    private fun fetchConnectedNodes(context: Context): HashSet<String> {
        val nodeSet = HashSet<String>()
        val nodeClient = Wearable.getNodeClient(context)

        nodeListTask = nodeClient.connectedNodes

        try {
            // This blocks for at most 500 ms. On failure, interruption or timeout the error is
            // logged and the set stays empty, so nothing is sent.
            val nodes = Tasks.await(
                nodeListTask,
                500,
                TimeUnit.MILLISECONDS
            )

            nodes.map { nodeSet.add(it.id) }
        } catch (exception: ExecutionException) {
            Timber.e("Task failed: $exception")
        } catch (exception: InterruptedException) {
            Timber.e("Interrupt occurred: $exception")
        } catch (exception: TimeoutException) {
            Timber.e("Failed after timeout $exception")
        }

        // Caching happens in a completion listener, so nodes is assigned only after the task
        // finishes, and only when the wait above collected at least one ID.
        nodeListTask.addOnCompleteListener {
            if (nodeSet.isNotEmpty()) {
                nodes = nodeSet
            }
        }

        return nodeSet
    }

    private fun sendMessageToNode(type: String, context: Context, nodeId: String, message: String) {

        thread {
            // The flag is read on the new thread for each node. A type string matching no branch
            // sends nothing.
            if (StringUtils.isTrue(LocalizationCache.instance.getString("isWatchEnabled"))) {
                when (type) {
                    "TYPE_TRIP" -> sendNextTrip(message, callback = { msg ->
                        sendPayload(context, nodeId, "/trip", msg)
                    })
                    "TYPE_APP_DATA_JSON" -> sendPayload(
                        context,
                        nodeId,
                        "/appDataJson",
                        message
                    )
                    "TYPE_BASE_PARAM" -> sendPayload(context, nodeId, "/baseParam", message)
                    "TYPE_LANGUAGE" -> sendPayload(context, nodeId, "/language", message)
                    "TYPE_LABELS" -> sendPayload(context, nodeId, "/labels", message)
                    "TYPE_SITE_PARAM" -> sendPayload(context, nodeId, "/siteParam", message)
                    "TYPE_ERROR_LIST" -> sendPayload(context, nodeId, "/errorList", message)
                }
            }
        }
    }

    private fun sendPayload(context: Context, nodeId: String, path: String, message: String) {
        val messageClient = Wearable.getMessageClient(context)

        val payload = message.toByteArray()

        // Send the rpc
        val sendMessageTask = messageClient.sendMessage(nodeId, path, payload)

        thread {
            //  Block on a task and get the result synchronously
            try {
                // This waits without a timeout, but on its own thread, so the caller is not
                // blocked; the result is only logged.
                val result = Tasks.await(sendMessageTask)
                Timber.e("Task result: $result")
            } catch (exception: ExecutionException) {
                Timber.e("Task failed: $exception")
            } catch (exception: InterruptedException) {
                Timber.e("Interrupt occurred: $exception")
            }
        }
    }

    private fun sendNextTrip(message: String, callback: (String) -> Unit) {
        // For example, trips at times 30, 10 and 20, where the one at 10 is past, leave 20 and
        // then 30, so the trip at 20 is sent.
        val trips: List<TripInfo> = TripListStore.parseTrips(message)
            .filterNot { it.isPastTrip || it.isPayLaterExpired }
            .sortedBy { it.time }
            .toMutableList()

        if (trips.isNotEmpty()) {
            val nextTrip = trips[0]
            sendTrip(nextTrip) { tripInfo ->
                val msg = GSON.toJson(tripInfo)
                callback(msg)
            }
        } else {
            // The empty string is still passed to the callback, so a "TYPE_TRIP" send delivers an
            // empty /trip payload when no trip qualifies.
            Timber.e("No trips to send to watch"); callback("")
        }
    }

    private fun sendTrip(trip: TripInfo, callback: (TripInfo) -> Unit) {
        // Check if there is BP
        EntryStore.instance.load("DB_SSCI_BOARDINGPASS") { boardingPasses ->
            if (!boardingPasses.isNullOrEmpty()) {
                // Stored passes are parsed from a JSON array on the executor. The trip reaches the
                // callback in both branches, whether or not any pass matched.
                asyncCoroutinesExecutor({
                    GSON.fromJson<ArrayList<StoredBoardingPass>>(boardingPasses, object : TypeToken<ArrayList<StoredBoardingPass>>() {}.type)
                }, { bArray: ArrayList<StoredBoardingPass>? ->
                    if (bArray != null) {
                        val matches = findMatchingSegments(trip, bArray)

                        // Segment lists are replaced only when some pass matched; otherwise each
                        // segment keeps its existing mbpList.
                        if (matches.size > 0) {
                            trip.segments.forEach { segment ->
                                segment.mbpList = filterBoardingPasses(matches, segment)
                            }
                        }
                    }

                    callback(trip)
                })

            } else {
                callback(trip)
            }
        }
    }

    private fun filterBoardingPasses(bpArray: ArrayList<BoardingPass2>, segment: TripSegment): ArrayList<BoardingPass> {
        val adjusted = ArrayList<BoardingPass>()

        for (bp in bpArray) {
            val flightCode = bp.flightCode!!
            // The segment's flight number need only appear inside the pass's flight code, while
            // both city codes must match exactly. Each match becomes its own single-pass
            // BoardingPass, carrying the pass's departure date.
            if (flightCode.contains(segment.flightNumber) && bp.arrivalCityCode == segment.arrivalCityCode && bp.departureCityCode == segment.departureCityCode) {
                adjusted.add(BoardingPass(arrayListOf(bp), bp.departureDate))
            }
        }

        return adjusted
    }
}
