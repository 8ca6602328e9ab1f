/*
 * Continuation that completes with a result, classifies errors as retryable and dispatches
 * resumes.
 */
package unnamed;

public interface RequestHandler extends Continuation2 {
	void complete(Object result);
	boolean isRetryable(Throwable error);
	SentinelValue dispatch(Object resumeValue, ResumeCallback resumeCallback);
}
