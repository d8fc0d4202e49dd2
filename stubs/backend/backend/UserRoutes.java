/*
 * Part of the backend stand-in (see Backend): the paths of the app's user area.
 */
package backend;

class UserRoutes {

	static void register() {
	}
}
