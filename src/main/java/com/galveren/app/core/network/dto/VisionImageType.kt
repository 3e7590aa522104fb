package com.galveren.app.core.network.dto

/**
 * Seven image categories, serialized by Gson under their constant names.
 */
enum class VisionImageType {
    SYMBOL,
    SCENE,
    EMOTION,
    FIGURE,
    PLACE,
    COLOR_AURA,
    MESSAGE
}
