/*
 * Runs each job's GET on a cached thread pool, which _process_globals must create first. The
 * worker fills in the job's fields, then posts JobDone to the main thread through the job's BA,
 * whether or not the request worked.
 */
package org.valdevia.miravision.updater.app;

import java.net.HttpURLConnection;
import java.net.URL;

public class httputils2service {
public static java.util.concurrent.ThreadPoolExecutor _executor = null;
public static String _process_globals() throws Exception{
_executor = (java.util.concurrent.ThreadPoolExecutor) java.util.concurrent.Executors.newCachedThreadPool();
return "";
}
// Runs the job's GET off the main thread; JobDone is raised with the job as sender, on the main thread.
public static void  _submitjob(final httpjob _job,final String _link) throws Exception{
_executor.execute(() -> {
try {
HttpURLConnection c = (HttpURLConnection) new URL(_link).openConnection();
_job._response = new anywheresoftware.b4h.okhttp.OkHttpResponse(c.getResponseCode());
// Only a 2xx status counts: a 404 gives 404 / 100 = 4, so the job fails and no body is read.
_job._success = _job._response.getStatusCode() / 100 == 2;
if (_job._success) {
_job._body = c.getInputStream().readAllBytes();
}
c.disconnect();
} catch (Exception e) {
_job._success = false;
}
_job.ba.raiseEventFromDifferentThread(_job,null,0,"jobdone",true,new Object[]{_job});
});
}
}
