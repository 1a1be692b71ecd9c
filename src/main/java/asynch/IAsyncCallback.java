/*
 * Declares two callbacks, workToDo and onComplete, that an implementer supplies.
 */
package asynch;

public interface IAsyncCallback {
	void workToDo();
	void onComplete();
}
