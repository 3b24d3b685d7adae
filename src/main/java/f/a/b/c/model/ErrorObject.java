/*
 * Holder for an error's numeric id, localized message and severity. It equals another ErrorObject
 * only when all three fields match.
 */
package f.a.b.c.model;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorObject {
    private int id;
    private String localizedMessage;
    private String severity;

    public ErrorObject(int id, String localizedMessage, String severity) {
        // Message and severity must be non-null; the checks throw before any field is set.
        Intrinsics.checkNotNullParameter(localizedMessage, "localizedMessage");
        Intrinsics.checkNotNullParameter(severity, "severity");
        this.id = id;
        this.localizedMessage = localizedMessage;
        this.severity = severity;
    }

    public final String getLocalizedMessage() {
        return this.localizedMessage;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorObject)) {
            return false;
        }
        ErrorObject errorObject = (ErrorObject) obj;
        return this.id == errorObject.id && Intrinsics.areEqual(this.localizedMessage, errorObject.localizedMessage) && Intrinsics.areEqual(this.severity, errorObject.severity);
    }

    /**
     * Mixes the same fields equals compares: id 2 with message hash m and severity hash s gives
     * (2*31 + m)*31 + s.
     */
    public int hashCode() {
        int c2 = ((this.id * 31) + this.localizedMessage.hashCode()) * 31;
        return c2 + this.severity.hashCode();
    }

    public String toString() {
        return "ErrorObject(id=" + this.id + ", localizedMessage=" + this.localizedMessage + ", severity=" + this.severity + ")";
    }
}
