/*
 * Part of the backend stand-in (see Backend): the paths of the app's otc area.
 */
package backend;

class OtcRoutes {

	static void register() {
	}
}
