/*
 * Holds the install id and the instance id as process-wide static strings, both empty until a
 * setter runs; CoreUtilsKt's initInstallId, generateInstanceId and refreshInstanceId fill them,
 * and the setters reject null through Kotlin's parameter check.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import kotlin.jvm.internal.Intrinsics;

public final class IdentifierStoreKt
{

    private static String installId = "";

    private static String instanceId = "";

    public static final String getInstallId()
    {
        return installId;
    }

    public static final String getInstanceId()
    {
        return instanceId;
    }

    public static final void setInstallId(String value)
    {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        installId = value;
    }

    public static final void setInstanceId(String value)
    {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        instanceId = value;
    }
}
