package banner.common

/** The settings of one ad provider for one slot (Privivan, DFP, Open Measurement, disabled …). */
interface AdConfig
