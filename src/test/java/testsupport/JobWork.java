package testsupport;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import androidx.core.app.JobIntentService;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

/**
 * The system's job scheduler for the app's JobIntentServices: keeps the work the app enqueues, and
 * runs it in its service when a test asks (as the system does on a device). Use with
 * {@code @Config(shadows = JobWork.class)}.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class JobWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    private static final List<Intent> queued = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (queued) {
            // the work's intent names no component: its service is the job's
            queued.add(new Intent(work.getIntent()).setComponent(job.getService()));
        }
        return super.enqueue(job, work);
    }

    /**
     * Runs the work queued so far (and any it queues in turn), oldest first, each service's work in one new
     * instance of it (a device keeps the service while its queue has work).
     */
    public static void run() {
        java.util.Map<Class<?>, JobIntentService> services = new java.util.HashMap<>();
        while (true) {
            Intent intent;
            synchronized (queued) {
                if (queued.isEmpty()) return;
                intent = queued.remove(0);
            }
            try {
                Class<? extends JobIntentService> type = Class.forName(intent.getComponent().getClassName()).asSubclass(JobIntentService.class);
                JobIntentService service = services.computeIfAbsent(type, t -> Robolectric.buildService(type).create().get());
                Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
                onHandleWork.setAccessible(true);
                onHandleWork.invoke(service, intent);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The services of the queued work, by class name. */
    public static List<String> queuedServices() {
        List<String> names = new ArrayList<>();
        synchronized (queued) {
            for (Intent intent : queued) names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    public static void clear() {
        synchronized (queued) {
            queued.clear();
        }
    }
}
