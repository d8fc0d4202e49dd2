/*
 * Part of the backend stand-in (see Backend): the paths of the app's calendar area.
 */
package backend;

class CalendarRoutes {

	static void register() {
	}
}
