// Bridge: made-up package of the Freud tile icon (app.dream.data.FreudIcons, Icons.Filled.Psychology).
package psychicons

typealias FreudIcons = app.dream.data.FreudIcons
