/*
 * Drives an InCallService as telecom would. Calls are built through Call's hidden constructor with
 * an InCallAdapter whose binder interface is a dynamic proxy, so each command the app issues on a
 * Call becomes a string in requests. The init block runs before newCall and add, which both read
 * the service's mPhone field. add puts a call into the Phone's id map and the shadow's list, then
 * calls onCallAdded. setState replaces the call's details, then its state, then fires the state
 * callbacks.
 */
package testing

import android.net.Uri
import android.telecom.Call
import android.telecom.InCallAdapter
import android.telecom.InCallService
import android.telecom.Phone
import com.android.internal.telecom.IInCallAdapter
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.CallDetailsBuilder
import org.robolectric.shadows.ShadowCall
import org.robolectric.shadows.ShadowInCallService
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.lang.reflect.Proxy

/**
 * The phone's telecom system as an InCallService sees it: adds and removes calls on the bound
 * service and records every request the app sends back ("answerCall c1 0", "rejectCall c1 true Hi").
 */
class TestTelecom(val service: InCallService) {
    /**
     * Holds one string per adapter call, in the order sent.
     */
    val requests = mutableListOf<String>()

    /**
     * Every command a Call sends to telecom lands in the proxy handler below.
     */
    private val adapter = InCallAdapter(
        Proxy.newProxyInstance(IInCallAdapter::class.java.classLoader, arrayOf(IInCallAdapter::class.java)) { _, method, args ->
            if (method.name != "asBinder") requests += (listOf(method.name) + (args ?: emptyArray()).map { "$it" }).joinToString(" ")
            // Every proxied method returns null.
            null
        } as IInCallAdapter
    )

    init {
        // Called only for its side effect; the result is discarded.
        ReflectionHelpers.callInstanceMethod<Any>(Shadow.extract<ShadowInCallService>(service), "getShadowPhone")
    }

    fun newCall(id: String, number: String, state: Int, account: android.telecom.PhoneAccountHandle? = null): Call {
        val phone = ReflectionHelpers.getField<Phone>(service, "mPhone")
        // Call's constructor is hidden, so it is invoked by reflection with the service's Phone
        // and this recording adapter.
        val call = ReflectionHelpers.callConstructor(
            Call::class.java, ClassParameter.from(Phone::class.java, phone), ClassParameter.from(String::class.java, id),
            ClassParameter.from(InCallAdapter::class.java, adapter), ClassParameter.from(String::class.java, service.packageName),
            ClassParameter.from(Int::class.javaPrimitiveType, 35)
        )
        // The new call gets its details and state here, but it is not yet added to the service.
        setState(call, state, number, account)
        return call
    }

    /** Moves the call to a new state the way telecom reports it: details, state, then the callbacks. */
    fun setState(call: Call, state: Int, number: String = call.details.handle.schemeSpecificPart, account: android.telecom.PhoneAccountHandle? = null,
                 properties: Int = 0, capabilities: Int = 0) {
        val shadow = Shadow.extract<ShadowCall>(call)
        // The number becomes a tel: handle. By default it reuses the current handle's number, so a
        // state change keeps the number.
        val details = CallDetailsBuilder.newBuilder().setState(state).setHandle(Uri.fromParts("tel", number, null)).setAccountHandle(account)
            .setCallProperties(properties).build()
        // Capabilities are written straight into the built details object.
        ReflectionHelpers.setField(details, "mCallCapabilities", capabilities)
        // Details come first, then state, then callbacks, so the callbacks read the new details.
        shadow.setDetails(details)
        shadow.setState(state)
        shadow.triggerStateChanged(state)
    }

    /** Joins the calls under a conference call, as telecom reports a merged call. */
    fun conference(conference: Call, vararg children: Call) {
        // Children are recorded on the conference by telecom id, and the cached child list is
        // marked stale so it is rebuilt from those ids.
        ReflectionHelpers.getField<MutableList<String>>(conference, "mChildrenIds").addAll(children.map { ReflectionHelpers.getField<String>(it, "mTelecomCallId") })
        ReflectionHelpers.setField(conference, "mChildrenCached", false)
        // Each child points back at the conference's id.
        children.forEach { ReflectionHelpers.setField(it, "mParentId", ReflectionHelpers.getField<String>(conference, "mTelecomCallId")) }
    }

    fun add(call: Call): Call {
        // Putting the call in the Phone's map by telecom id lets lookups by id, such as a
        // conference's children, find it.
        ReflectionHelpers.getField<MutableMap<String, Call>>(ReflectionHelpers.getField<Phone>(service, "mPhone"), "mCallByTelecomCallId")[ReflectionHelpers.getField(call, "mTelecomCallId")] = call
        // Adds the call to the shadow's list, then calls the service's own onCallAdded.
        Shadow.extract<ShadowInCallService>(service).addCall(call)
        service.onCallAdded(call)
        return call
    }

    fun remove(call: Call) {
        // Undoes add for the shadow's list and the callback; the Phone's id map keeps the call.
        Shadow.extract<ShadowInCallService>(service).removeCall(call)
        service.onCallRemoved(call)
    }
}
