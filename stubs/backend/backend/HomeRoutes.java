/*
 * Part of the backend stand-in (see Backend): the paths of the app's home area.
 */
package backend;

class HomeRoutes {

	static void register() {
	}
}
