package app.shared.main.data

/** A card colour as the backend writes it. */
class MColor(val orgColor: String)
